package vn.com.mimenix.clipvn.screen;

import android.view.View;

/**
 * Opens a new ConvertAccountFragment on every click, pushed on the home stack.
 */
class OpenRegisterScreenClickListener implements View.OnClickListener {
    final UserDetailFragment owner;

    OpenRegisterScreenClickListener(UserDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.pushFragmentWithHome(new ConvertAccountFragment(), null);
    }
}
