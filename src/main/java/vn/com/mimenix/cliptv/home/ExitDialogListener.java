/*
 * Confirm button handler for the exit-app dialog. It dismisses the dialog before finishing
 * WelcomeActivity, so the dialog is not left showing over a finishing activity.
 */
package vn.com.mimenix.cliptv.home;

import android.app.Dialog;
import android.view.View;

class ExitDialogListener implements View.OnClickListener {
    final WelcomeActivity activity;
    final Dialog dialog;

    ExitDialogListener(WelcomeActivity welcomeActivity, Dialog dialog) {
        this.activity = welcomeActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
