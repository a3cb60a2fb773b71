/*
 * Builds and sends the password-reset request once a request timestamp arrives, taking the
 * username, callback and params provider from the fragment behind the submit listener. The
 * username is read when onResult runs, so it is whatever the last submit stored.
 */
package vn.com.mimenix.clipvn.screen.register;

import vn.com.mimenix.clipvn.account.ForgotPasswordRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class ForgotPasswordResultListener implements OnTimeListener {
    final ForgotSubmitClickListener owner;

    ForgotPasswordResultListener(ForgotSubmitClickListener forgotSubmitClickListener) {
        this.owner = forgotSubmitClickListener;
    }

    @Override public void onResult(String timeStamp) {
        ForgotPasswordRequest forgotPasswordRequest = new ForgotPasswordRequest(this.owner.fragment.activity);
        forgotPasswordRequest.setUsername(this.owner.fragment.username);
        forgotPasswordRequest.setRequestTime(timeStamp);
        forgotPasswordRequest.setCallback(this.owner.fragment.dataListener);
        forgotPasswordRequest.setParamsProvider(this.owner.fragment);
        forgotPasswordRequest.forgotPassword();
    }
}
