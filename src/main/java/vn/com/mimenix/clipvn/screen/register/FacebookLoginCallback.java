/*
 * Receives the Facebook login outcome for NhacLoginFragment. On success it logs a start event and
 * asks for a server timestamp, handing the login result to a FacebookTokenListener. On cancel or
 * error it logs an error event with a short reason and dismisses the activity's progress
 * indicator.
 */
package vn.com.mimenix.clipvn.screen.register;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final NhacLoginFragment fragment;

    FacebookLoginCallback(NhacLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(LoginResult result) {
        AnalyticsHelper.trackEvent("LOGIN_FB", "START", "");
        // The server time request comes first; the token is sent only once FacebookTokenListener
        // receives that time.
        AppUrlHelper.requestTimestamp(fragment.activity, new FacebookTokenListener(this, result));
    }

    @Override
    public void onCancel() {
        AnalyticsHelper.trackEvent("LOGIN_FB", "ERROR", "login facebook cancel");
        fragment.activity.dismissProgress();
    }

    @Override
    public void onError(FacebookException error) {
        AnalyticsHelper.trackEvent("LOGIN_FB", "ERROR", "can't connect to facebook");
        fragment.activity.dismissProgress();
    }
}
