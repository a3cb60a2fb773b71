/*
 * On the timestamp, sends a CheckSocialConnect request whose account id is the Facebook token
 * saved in the fragment's socialToken, with FacebookConnectCallback receiving the reply.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.CheckSocialConnect;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class SocialLoginListener implements OnTimeListener {
    final FacebookLoginCallback owner;

    SocialLoginListener(FacebookLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String timeStamp) {
        CheckSocialConnect checkSocialConnect = new CheckSocialConnect(owner.owner.activity);
        checkSocialConnect.setAccountId(owner.owner.socialToken);
        checkSocialConnect.setRequestTime(timeStamp);
        checkSocialConnect.setToken("4");
        checkSocialConnect.setCallback(new FacebookConnectCallback(this));
        checkSocialConnect.send();
    }
}
