/*
 * Handles the Facebook login result for UserDetailFragment. On success it stores the access token
 * in the owner's socialToken and requests a timestamp whose listener continues the flow. Cancel
 * and error only log an analytics event and show nothing to the user.
 */
package vn.com.mimenix.clipvn.screen;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final UserDetailFragment owner;

    FacebookLoginCallback(UserDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(LoginResult result) {
        // Stored before the timestamp request because SocialLoginListener reads it from the owner
        // when the timestamp arrives.
        this.owner.socialToken = result.getAccessToken().getToken();
        this.owner.activity.showCancelableMessage(this.owner.getString(R.string.loading_please), null);
        // A linked account goes through the social connect check, otherwise FacebookCancelConnectListener
        // handles the timestamp. Both paths show the cancelable progress message first.
        if (this.owner.facebookLinked) {
            AnalyticsHelper.trackEvent("LOGIN_FB", "START", "");
            AppUrlHelper.requestTimestamp(this.owner.activity, new SocialLoginListener(this));
            return;
        }
        AppUrlHelper.requestTimestamp(this.owner.activity, new FacebookCancelConnectListener(this));
    }

    @Override
    public void onCancel() {
        AnalyticsHelper.trackEvent("LOGIN_FB", "ERROR", "login facebook cancel");
    }

    @Override
    public void onError(FacebookException error) {
        AnalyticsHelper.trackEvent("LOGIN_FB", "ERROR", "can't connect to facebook");
    }
}
