/*
 * Click handler whose only effect is to dismiss the popup dialog passed in, together with the
 * fragment, when it was created.
 */
package vn.com.mimenix.cliptv.payment;

import android.app.Dialog;
import android.view.View;

class ClosePopupListener implements View.OnClickListener {
    final ListPackageFragment fragment;
    final Dialog dialog;

    ClosePopupListener(ListPackageFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
