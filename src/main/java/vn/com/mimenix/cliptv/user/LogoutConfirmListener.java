/*
 * Accept button of the logout dialog: it runs the fragment's logout and then dismisses the dialog.
 */
package vn.com.mimenix.cliptv.user;

import android.app.Dialog;
import android.view.View;

class LogoutConfirmListener implements View.OnClickListener {

    final AccountInfoFragment fragment ;
    final Dialog dialog;

    LogoutConfirmListener(AccountInfoFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // logout may already have started the next activity and finished the host before dismiss
        // runs.
        fragment.logout();
        dialog.dismiss();
    }
}
