/*
 * Disables the login button before calling attemptLogin, so further taps are ignored while it
 * stays disabled; the runnable is posted 1000 ms out on a new Handler.
 */
package vn.com.mimenix.clipvn.screen;

import android.os.Handler;
import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {
    final LoginFragment owner;

    LoginButtonClickListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.loginButton.setEnabled(false);
        new Handler().postDelayed(new EnableLoginButtonRunnable(this), 1000);
        this.owner.attemptLogin();
    }
}
