/*
 * Handles a button of a pay-package dialog by only closing that dialog; the owner and the button
 * index are never read.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final PayPackageFragment owner;

    DismissDialogListener(PayPackageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
