/*
 * Opens the fragment's date picker on click, passing the birthdayMode value as it stands at click
 * time.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.view.View;

class ManageAccountClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    ManageAccountClickListener(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override public void onClick(View v) {
        this.fragment.showDatePicker(this.fragment.birthdayMode);
    }
}
