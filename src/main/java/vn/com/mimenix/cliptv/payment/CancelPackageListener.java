/*
 * Click handler that opens the cancel-package screen when the fragment is hosted by
 * ListPaymentPackageActivity. It shows a SeasonCancelPackageFragment through that activity's back
 * stack.
 */
package vn.com.mimenix.cliptv.payment;

import android.app.Dialog;
import android.view.View;

import vn.com.mimenix.cliptv.payment.cancelpackage.SeasonCancelPackageFragment;

class CancelPackageListener implements View.OnClickListener {
    final ListPackageFragment fragment;
    final Dialog dialog;
    CancelPackageListener(ListPackageFragment fragment, Dialog dialog){
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        if (fragment.getActivity() instanceof ListPaymentPackageActivity)
            ((ListPaymentPackageActivity) fragment.getActivity()).showFragment(new SeasonCancelPackageFragment(), null);
        // The dialog is closed in every host, even when no screen was opened.
        this.dialog.dismiss();
    }
}
