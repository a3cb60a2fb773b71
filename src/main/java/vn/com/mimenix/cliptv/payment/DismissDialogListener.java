/*
 * DialogInterface button handler that dismisses the dialog reporting the click, whatever button
 * index arrives in which.
 */
package vn.com.mimenix.cliptv.payment;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final ListPackageFragment fragment;
    DismissDialogListener(ListPackageFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
