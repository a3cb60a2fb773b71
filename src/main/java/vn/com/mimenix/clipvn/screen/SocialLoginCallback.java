package vn.com.mimenix.clipvn.screen;

import android.util.Log;

import com.google.gson.Gson;

import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.object.GoogleObj;
import vn.com.mimenix.clipvn.object.OnRequestSocialListener;

class SocialLoginCallback implements OnRequestSocialListener {
    final String socialType;
    final GoogleLoginCallback outer;

    SocialLoginCallback(GoogleLoginCallback googleLoginCallback, String str) {
        this.outer = googleLoginCallback;
        this.socialType = str;
    }

    @Override // vn.com.mimenix.clipvn.object.OnRequestSocialListener
    public void onFailed(String str) {
        // Failures are only logged, and the user sees nothing.
        Log.e("Social message G", str);
    }

    @Override // vn.com.mimenix.clipvn.object.OnRequestSocialListener
    public void onSuccess(String str) {
        Log.e("Social success G", str);
        // The same raw text is parsed into GoogleObj and also forwarded unparsed with the report.
        GoogleObj googleObj = new Gson().fromJson(str, GoogleObj.class);
        AppUrlHelper.requestTimestamp(this.outer.owner.owner.activity, new SocialLoginReportListener(this, googleObj, str));
    }
}
