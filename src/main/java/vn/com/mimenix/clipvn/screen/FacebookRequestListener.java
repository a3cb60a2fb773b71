/*
 * Receives the Facebook profile JSON. A null or empty string is ignored. Otherwise the JSON is
 * parsed into a FacebookObject and a timestamp request is started, whose result goes to
 * FacebookLoginListener together with the raw JSON and the parsed profile.
 */
package vn.com.mimenix.clipvn.screen;

import com.facebook.login.LoginResult;
import com.google.gson.Gson;

import vn.com.mimenix.clipvn.object.FacebookObject;
import vn.com.mimenix.clipvn.object.OnRequestSocialListener;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class FacebookRequestListener implements OnRequestSocialListener {
    final LoginResult loginResult;
    final FacebookSignInCallback callback;

    FacebookRequestListener(FacebookSignInCallback facebookLoginCallback, LoginResult loginResult) {
        this.callback = facebookLoginCallback;
        this.loginResult = loginResult;
    }

    @Override
    public void onSuccess(String json) {
        if (json == null) {
            return;
        }
        if (!json.isEmpty()) {
            FacebookObject profile = new Gson().fromJson(json, FacebookObject.class);
            AppUrlHelper.requestTimestamp(this.callback.host.activity, new FacebookLoginListener(this, json, profile));
        }
    }

    @Override
    public void onFailed(String message) {
        // A failure only produces an analytics event, with the message added to its label, and
        // nothing is shown on screen.
        AnalyticsHelper.trackEvent("LOGIN_FB", "ERROR", "facebook message : " + message);
    }
}
