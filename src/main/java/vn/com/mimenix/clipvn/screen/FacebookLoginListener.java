/*
 * Last step of the Facebook sign-in: once a server timestamp arrives, it sends an
 * OpenidLoginRequest of login type "4", built from the Facebook access token and from the profile
 * JSON and parsed profile held here.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.object.FacebookObject;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.account.OpenidLoginRequest;

class FacebookLoginListener implements OnTimeListener {
    final String profileJson;
    final FacebookObject profile;
    final FacebookRequestListener listener;

    FacebookLoginListener(FacebookRequestListener facebookRequestListener, String profileJson, FacebookObject facebookObject) {
        this.listener = facebookRequestListener;
        this.profileJson = profileJson;
        this.profile = facebookObject;
    }

    @Override
    public void onResult(String timeStamp) {
        // The request is bound to the activity reached through the request listener's callback
        // host.
        OpenidLoginRequest openidLoginRequest = new OpenidLoginRequest(this.listener.callback.host.activity);
        openidLoginRequest.setLoginType("4");
        // The account id is the access token string taken from the login result kept by the
        // request listener.
        openidLoginRequest.setAccountId(this.listener.loginResult.getAccessToken().getToken());
        openidLoginRequest.setUserInfo(this.profileJson);
        // The profile id goes as player info, which is sent as the player, and the profile name as
        // player name.
        openidLoginRequest.setPlayerName(this.profile.getName());
        openidLoginRequest.setPlayerInfo(this.profile.getId());
        openidLoginRequest.setRequestTime(timeStamp);
        openidLoginRequest.sendOpenidLogin();
    }
}
