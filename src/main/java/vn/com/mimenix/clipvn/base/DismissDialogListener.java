/*
 * Closes the dialog for any of its buttons; which button was pressed is ignored, so it suits a
 * plain OK or close action.
 */
package vn.com.mimenix.clipvn.base;

import android.content.DialogInterface;

/**
 * Dismisses dialog on click
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    final NativeActivityBase activity;

    DismissDialogListener(NativeActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
