/*
 * Sends focus to the register screen's password field when its row is tapped, both directly and
 * through the activity's delayed focus helper.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.view.View;

class FocusPasswordClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    FocusPasswordClickListener(RegisterFragment registerFragment) {
        // The fragment reference is held for the listener's life, and onClick reads its
        // passwordInput and activity each time.
        this.fragment = registerFragment;
    }

    /**
     * Same as the username row, but for the password field.
     */
    @Override public void onClick(View v) {
        this.fragment.passwordInput.requestFocus();
        this.fragment.activity.focusEditTextDelayed(this.fragment.passwordInput);
    }
}
