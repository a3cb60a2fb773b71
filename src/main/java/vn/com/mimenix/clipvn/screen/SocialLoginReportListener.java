/*
 * Completes the social login once the timestamp arrives by sending an OpenidLoginRequest of login
 * type "8". The social type becomes the account id, the Google id and name become the player info
 * and name, and the unparsed JSON becomes the user info.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.OpenidLoginRequest;
import vn.com.mimenix.clipvn.object.GoogleObj;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class SocialLoginReportListener implements OnTimeListener {
    final GoogleObj googleObj;
    final String rawJson;
    final SocialLoginCallback outer;

    SocialLoginReportListener(SocialLoginCallback socialLoginCallback, GoogleObj googleObj, String rawJson) {
        this.outer = socialLoginCallback;
        this.googleObj = googleObj;
        this.rawJson = rawJson;
    }

    @Override // vn.com.mimenix.clipvn.object.OnTimeListener
    public void onResult(String timeStamp) {
        // The activity is reached through the chain of enclosing callbacks, which this listener
        // holds through final fields.
        OpenidLoginRequest openidLoginRequest = new OpenidLoginRequest(this.outer.outer.owner.owner.activity);
        openidLoginRequest.setLoginType("8");
        openidLoginRequest.setAccountId(this.outer.socialType);
        openidLoginRequest.setPlayerInfo(this.googleObj.getId());
        openidLoginRequest.setPlayerName(this.googleObj.getName());
        openidLoginRequest.setUserInfo(this.rawJson);
        openidLoginRequest.setRequestTime(timeStamp);
        openidLoginRequest.sendOpenidLogin();
    }
}
