/*
 * Back-button click handler for the login history screen; it calls the activity's onBackPressed,
 * which finishes it.
 */
package vn.com.mimenix.cliptv.history;

import android.view.View;

class LoginBackClickListener implements View.OnClickListener {
    final LoginHistoryActivity activity;

    LoginBackClickListener(LoginHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
