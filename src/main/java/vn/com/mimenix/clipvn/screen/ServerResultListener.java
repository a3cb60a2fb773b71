/*
 * Timestamp callback for the password reset. It reaches ResetPasswordFragment through the click
 * listener, builds a ForgotPasswordRequest with that fragment's username, callback and the server
 * time, and sends it.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.ForgotPasswordRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class ServerResultListener implements OnTimeListener {
    final ResultClickListener outer;

    ServerResultListener(ResultClickListener listener) {
        this.outer = listener;
    }

    @Override
    public void onResult(String serverTime) {
        ForgotPasswordRequest task = new ForgotPasswordRequest(this.outer.outer.activity);
        task.setUsername(this.outer.outer.username);
        task.setRequestTime(serverTime);
        task.setCallback(this.outer.outer.callback);
        task.forgotPassword();
    }
}
