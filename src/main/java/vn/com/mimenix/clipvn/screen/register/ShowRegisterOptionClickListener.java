/*
 * On click, opens RegisterFragment's date picker with the value of its cmtDateMode field, read at
 * click time.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.view.View;

class ShowRegisterOptionClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    ShowRegisterOptionClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDatePicker(fragment.cmtDateMode);
    }
}
