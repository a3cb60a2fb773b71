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
    public void onSuccess(String str) {
        // A null or empty profile JSON ends the flow silently, with no timestamp request, no login
        // and no error report.
        if (str == null) {
            return;
        }
        if (!str.isEmpty()) {
            FacebookObject profile = new Gson().fromJson(str, FacebookObject.class);
            AppUrlHelper.requestTimestamp(this.callback.host.activity, new FacebookLoginListener(this, str, profile));
        }
    }

    @Override
    public void onFailed(String str) {
        // Failures are only tracked in analytics. Nothing is shown to the user from here.
        AnalyticsHelper.trackEvent("LOGIN_FB", "ERROR", "facebook message : " + str);
    }
}
