/*
 * Sends the Google account code as an OpenID login once a request timestamp is available. It
 * reaches the activity through the callback's click listener and that listener's login fragment.
 */
package vn.com.mimenix.clipvn.screen.register;

import vn.com.mimenix.clipvn.account.OpenidLoginRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class SendCodeResultListener implements OnTimeListener {
    final String code;
    final GoogleLoginCallback owner;

    SendCodeResultListener(GoogleLoginCallback googleLoginCallback, String code) {
        this.owner = googleLoginCallback;
        this.code = code;
    }

    @Override public void onResult(String timestamp) {
        OpenidLoginRequest openidLoginRequest = new OpenidLoginRequest(this.owner.owner.fragment.activity);
        // The login type is a fixed literal sent with every request.
        openidLoginRequest.setLoginType("8");
        openidLoginRequest.setRequestTime(timestamp);
        openidLoginRequest.setAccountId(this.code);
        openidLoginRequest.sendOpenidLogin();
    }
}
