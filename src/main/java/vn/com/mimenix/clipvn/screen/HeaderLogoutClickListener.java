/*
 * On click, shows a two-button confirmation built from the logout message, accept and cancel
 * strings. Only the accept button has a listener: LogoutDialogListener, which reaches back through
 * this object to log out. Cancel passes null.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.R;

class HeaderLogoutClickListener implements View.OnClickListener {
    final AccountHeaderController owner;

    HeaderLogoutClickListener(AccountHeaderController accountHeaderController) {
        owner = accountHeaderController;
    }

    @Override
    public void onClick(View v) {
        final String message = owner.getString(R.string.logout_message);
        final String positiveLabel = owner.getString(R.string.accept_btn);
        final String negativeLabel = owner.getString(R.string.cancel);
        owner.activity.showTwoButtonDialog(message,
                positiveLabel, new LogoutDialogListener(this), negativeLabel, null);
    }
}
