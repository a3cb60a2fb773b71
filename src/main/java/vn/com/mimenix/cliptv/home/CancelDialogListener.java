/*
 * Cancel button handler for the exit-app dialog built in WelcomeActivity.onBackPressed. It only
 * dismisses that dialog, so the activity keeps running.
 */
package vn.com.mimenix.cliptv.home;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final WelcomeActivity activity;
    final Dialog dialog;

    CancelDialogListener(WelcomeActivity welcomeActivity, Dialog dialog) {
        this.activity = welcomeActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
