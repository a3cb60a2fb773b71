/*
 * Click handler that only dismisses the dialog it was created with. HomeActivity and its state
 * stay unchanged.
 */
package vn.com.mimenix.cliptv.home;

import android.app.Dialog;
import android.view.View;

class HomeDismissListener implements View.OnClickListener {
    final HomeActivity activity;
    final Dialog dialog;

    HomeDismissListener(HomeActivity homeActivity, Dialog dialog) {
        this.activity = homeActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
