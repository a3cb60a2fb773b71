/*
 * A click handler whose only effect is a toast showing the fragment's developing string resource,
 * whichever view was clicked.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.R;

class DevelopingClick implements View.OnClickListener {
    final UserDetailFragment fragment;

    DevelopingClick(UserDetailFragment userDetailFragment) {
        this.fragment = userDetailFragment;
    }

    @Override
    public void onClick(View clicked) {
        this.fragment.activity.showToast(this.fragment.getString(R.string.developing));
    }
}
