/*
 * Click handler built with a PayPackageFragment and the Dialog it acts on, so each click goes
 * straight to that dialog.
 */
package vn.com.mimenix.clipvn.screen;

import android.app.Dialog;
import android.view.View;

class AutoPayCancelClickListener implements View.OnClickListener {
    final PayPackageFragment owner;
    final Dialog dialog;

    AutoPayCancelClickListener(PayPackageFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog given at construction; nothing else changes.
        dialog.dismiss();
    }
}
