/*
 * Receives the result of the Google social request. Failures are only logged. A success parses the
 * JSON into GoogleObj and requests a timestamp, passing the parsed object, the raw JSON and the
 * social type to SocialLoginReportListener.
 */
package vn.com.mimenix.clipvn.screen;

import android.util.Log;

import com.google.gson.Gson;

import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.object.GoogleObj;
import vn.com.mimenix.clipvn.object.OnRequestSocialListener;

class SocialLoginCallback implements OnRequestSocialListener {
    final String socialType;
    final GoogleLoginCallback outer;

    SocialLoginCallback(GoogleLoginCallback googleLoginCallback, String socialType) {
        this.outer = googleLoginCallback;
        this.socialType = socialType;
    }

    @Override // vn.com.mimenix.clipvn.object.OnRequestSocialListener
    public void onFailed(String message) {
        Log.e("Social message G", message);
    }

    @Override // vn.com.mimenix.clipvn.object.OnRequestSocialListener
    public void onSuccess(String json) {
        Log.e("Social success G", json);
        // The raw string is kept alongside the parsed object because the login request later sends
        // it unchanged as user info.
        GoogleObj googleObj = new Gson().fromJson(json, GoogleObj.class);
        AppUrlHelper.requestTimestamp(this.outer.owner.owner.activity, new SocialLoginReportListener(this, googleObj, json));
    }
}
