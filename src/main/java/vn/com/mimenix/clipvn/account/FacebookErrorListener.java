/*
 * Volley error listener for SocialLoginHelper's Facebook Graph profile call; it passes only the
 * error's message, which can be null, to the caller's onFailed.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.object.OnRequestSocialListener;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class FacebookErrorListener implements Response.ErrorListener {

    final SocialLoginHelper owner;

    final OnRequestSocialListener listener;

    FacebookErrorListener(SocialLoginHelper owner, OnRequestSocialListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onFailed(error.getMessage());
    }
}
