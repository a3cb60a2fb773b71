/*
 * Click handler that only calls the update-info fragment's showDatePicker and ignores the clicked
 * view.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class LogoutClick implements View.OnClickListener {
    final UpdateAccountInfoFragment fragment;

    LogoutClick(UpdateAccountInfoFragment updateAccountInfoFragment) {
        this.fragment = updateAccountInfoFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showDatePicker();
    }
}
