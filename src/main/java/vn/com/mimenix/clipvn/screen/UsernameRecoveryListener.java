/*
 * Timestamp callback posted by ForgotPasswordClickListener. It reaches the fragment through
 * host.host and sends a ForgotPasswordRequest with the trimmed emailText, the timestamp, the
 * fragment's callback, and the fragment itself as the params provider.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.account.ForgotPasswordRequest;

class UsernameRecoveryListener implements OnTimeListener {
    final ForgotPasswordClickListener host;

    UsernameRecoveryListener(ForgotPasswordClickListener host) {
        this.host = host;
    }

    @Override
    public void onResult(String timestamp) {
        ForgotPasswordRequest request = new ForgotPasswordRequest(host.host.activity);
        request.setUsername(host.host.emailText);
        request.setRequestTime(timestamp);
        request.setCallback(host.host.callback);
        request.setParamsProvider(host.host);
        request.forgotPassword();
    }
}
