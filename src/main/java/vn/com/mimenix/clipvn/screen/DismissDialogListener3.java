package vn.com.mimenix.clipvn.screen;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener3 implements View.OnClickListener {
    final PayPackageFragment owner;
    final Dialog dialog;

    DismissDialogListener3(PayPackageFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog given at construction; nothing else changes.
        dialog.dismiss();
    }
}
