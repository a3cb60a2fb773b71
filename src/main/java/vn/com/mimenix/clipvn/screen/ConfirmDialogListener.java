/*
 * When the dialog button is clicked, clears the fragment's facebookLinked flag and then clicks its
 * Facebook login button, so the login runs with the flag already false.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final UserDetailFragment owner;

    ConfirmDialogListener(UserDetailFragment userDetailFragment) {
        owner = userDetailFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.facebookLinked = false;
        owner.facebookLoginButton.performClick();
    }
}
