/*
 * Dialog button handler whose only action is to dismiss the dialog that delivered the click,
 * whichever button was pressed.
 */
package vn.com.mimenix.cliptv.payment;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ListPackageFragment fragment;
    CancelDialogListener(ListPackageFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }
}
