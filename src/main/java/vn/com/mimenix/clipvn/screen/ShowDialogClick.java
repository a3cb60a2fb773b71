/*
 * Click handler that only calls the user detail fragment's showCancelGoogleDialog.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class ShowDialogClick implements View.OnClickListener {
    final UserDetailFragment fragment;

    ShowDialogClick(UserDetailFragment userDetailFragment) {
        this.fragment = userDetailFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showCancelGoogleDialog();
    }
}
