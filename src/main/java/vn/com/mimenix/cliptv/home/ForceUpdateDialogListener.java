/*
 * Close-button handler of the force-update dialog. When the update is forced, it dismisses the
 * dialog and finishes WelcomeActivity. Otherwise it dismisses the dialog and continues through
 * openHome with the stored flag, which starts HomeActivity only when that flag is true.
 */
package vn.com.mimenix.cliptv.home;

import android.app.Dialog;
import android.view.View;

class ForceUpdateDialogListener implements View.OnClickListener {
    final WelcomeActivity activity;
    final boolean isForce;
    final Dialog dialog;
    final boolean checkForFail;

    ForceUpdateDialogListener(WelcomeActivity welcomeActivity, boolean force, Dialog dialog, boolean openHomeFlag) {
        this.activity = welcomeActivity;
        this.isForce = force;
        this.dialog = dialog;
        this.checkForFail = openHomeFlag;
    }

    @Override
    public void onClick(View view) {
        if (this.isForce) {
            this.dialog.dismiss();
            this.activity.finish();
            return;
        }
        this.dialog.dismiss();
        this.activity.openHome(this.checkForFail);
    }
}
