package vn.com.mimenix.clipvn.screen.register;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final LoginFragment2 fragment;

    ActionClickListener(LoginFragment2 loginFragment2) {
        this.fragment = loginFragment2;
    }

    /**
     * All login validation and requests happen in the fragment's attemptLogin.
     */
    @Override public void onClick(View v) {
        this.fragment.attemptLogin();
    }
}
