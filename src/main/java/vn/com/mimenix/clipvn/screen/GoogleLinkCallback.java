/*
 * Receives the Google sign-in result for UserDetailFragment. A token is stored on the fragment,
 * and after a request timestamp is fetched, the googleLinked flag decides the next step: cancel
 * the existing Google link, or check the new one through SendOrderResultListener. Failure is only
 * logged.
 */
package vn.com.mimenix.clipvn.screen;

import android.util.Log;

import social.google.login.helper.GoogleSignInCallback;
import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class GoogleLinkCallback implements GoogleSignInCallback {
    final UserDetailFragment owner;

    GoogleLinkCallback(UserDetailFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onSuccess(String token) {
        Log.e("success", token + "|");
        owner.socialToken = token;
        // getString needs an attached fragment, so a fixed literal is shown when it is not
        // attached.
        if (owner.isAdded()) {
            owner.activity.showCancelableMessage(owner.getString(R.string.loading_please), null);
        } else {
            owner.activity.showCancelableMessage("Xin vui lòng chờ trong giây lát!", null);
        }
        if (owner.googleLinked) {
            AppUrlHelper.requestTimestamp(owner.activity, new GoogleCancelConnectListener(this));
        } else {
            AppUrlHelper.requestTimestamp(owner.activity, new SendOrderResultListener(this, token));
        }
    }

    @Override
    public void onFailure() {

        Log.e("fail", "google");
    }
}
