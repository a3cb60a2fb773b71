/*
 * Volley error listener for SocialLoginHelper's Google userinfo call; it forwards only the error's
 * message, which can be null, to the caller's onFailed.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.object.OnRequestSocialListener;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class GoogleErrorListener implements Response.ErrorListener {

    final SocialLoginHelper owner;

    final OnRequestSocialListener listener;

    GoogleErrorListener(SocialLoginHelper owner, OnRequestSocialListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onFailed(error.getMessage());
    }
}
