/*
 * Click handler that moves focus to the convert-account screen's username input and asks the host
 * activity to show the keyboard for it.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class UsernameFocusClickListener implements View.OnClickListener {
    final ConvertAccountFragment owner;

    UsernameFocusClickListener(ConvertAccountFragment registerFragment) {
        owner = registerFragment;
    }

    @Override
    public void onClick(View view) {
        owner.usernameInput.requestFocus();
        owner.hostActivity.showKeyboard(owner.usernameInput);
    }
}
