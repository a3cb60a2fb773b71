/*
 * Moves focus to the fragment's username field when clicked, then hands that field to the
 * activity's focusEditTextDelayed helper.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.view.View;

class FocusUsernameClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    FocusUsernameClickListener(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override public void onClick(View v) {
        this.fragment.usernameInput.requestFocus();
        this.fragment.activity.focusEditTextDelayed(this.fragment.usernameInput);
    }
}
