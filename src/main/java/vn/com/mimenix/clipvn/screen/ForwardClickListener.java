/*
 * Click handler that sets the account screen's facebookLinked flag and then clicks its Facebook
 * login button, so the flag is already set when that button's handler runs.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final UserDetailFragment owner;

    ForwardClickListener(UserDetailFragment accountScreen) {
        owner = accountScreen;
    }

    @Override
    public void onClick(View view){
        owner.facebookLinked = true;
        owner.facebookLoginButton.performClick();
    }
}
