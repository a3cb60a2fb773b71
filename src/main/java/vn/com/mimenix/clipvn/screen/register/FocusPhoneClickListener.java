/*
 * On click, focuses the username field of ForgotPasswordFragment and passes it to the activity's
 * focusEditTextDelayed, whichever view the listener is attached to.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.view.View;

class FocusPhoneClickListener implements View.OnClickListener {
    final ForgotPasswordFragment fragment;

    FocusPhoneClickListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.usernameInput.requestFocus();
        fragment.activity.focusEditTextDelayed(fragment.usernameInput);
    }
}
