/*
 * On each click, pushes a new ChangePasswordFragment through the user detail screen's activity
 * with pushFragmentWithHome, passing null as the second argument.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class OpenChangePasswordClickListener implements View.OnClickListener {
    final UserDetailFragment owner;

    OpenChangePasswordClickListener(UserDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.pushFragmentWithHome(new ChangePasswordFragment(), null);
    }
}
