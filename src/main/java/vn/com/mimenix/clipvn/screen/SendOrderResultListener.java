/*
 * Timestamp callback for GoogleLinkCallback. It sends a CheckSocialConnect request with the Google
 * token as account id, the fetched timestamp and the fixed token value "8"; ConnectCallback
 * handles the reply.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.CheckSocialConnect;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class SendOrderResultListener implements OnTimeListener {

    final GoogleLinkCallback owner;
    final String token;

    SendOrderResultListener(GoogleLinkCallback owner, String token) {

        this.owner = owner;
        this.token = token;
    }

    @Override
    public void onResult(String result2) {
        CheckSocialConnect request = new CheckSocialConnect(owner.owner.activity);
        request.setAccountId(token);
        request.setRequestTime(result2);
        request.setToken("8");
        request.setCallback(new ConnectCallback(this));
        request.send();

    }
}
