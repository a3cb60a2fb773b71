/*
 * Completes the Facebook login chain: when the server time arrives it sends an OpenID login
 * request with login type "4", that time, and the access token from the stored login result as the
 * account id.
 */
package vn.com.mimenix.clipvn.screen.register;

import com.facebook.login.LoginResult;

import vn.com.mimenix.clipvn.account.OpenidLoginRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class FacebookTokenListener implements OnTimeListener {
    final FacebookLoginCallback callback;
    final LoginResult loginResult;

    FacebookTokenListener(FacebookLoginCallback callback, LoginResult result) {
        this.callback = callback;
        this.loginResult = result;
    }

    @Override
    public void onResult(String time) {
        OpenidLoginRequest action = new OpenidLoginRequest(callback.fragment.activity);
        action.setLoginType("4");
        action.setRequestTime(time);
        // The token string itself becomes the account id, so the LoginResult must carry an access
        // token by this point.
        action.setAccountId(loginResult.getAccessToken().getToken());
        action.sendOpenidLogin();
    }
}
