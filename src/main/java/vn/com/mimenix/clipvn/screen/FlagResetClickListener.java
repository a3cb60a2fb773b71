/*
 * On click, clears the fragment's googleLinked flag before calling setupFacebookCallback, so that
 * setup sees the flag already false.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class FlagResetClickListener implements View.OnClickListener {
    final UserDetailFragment owner;

    FlagResetClickListener(UserDetailFragment userDetailFragment) {
        owner = userDetailFragment;
    }

    @Override
    public void onClick(View v) {
        owner.googleLinked = false;
        owner.setupFacebookCallback();
    }
}
