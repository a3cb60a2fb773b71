/*
 * Acts as a Volley success listener that passes the raw response string straight to the
 * OnRequestSocialListener. It also keeps the SocialLoginHelper it was created with.
 */
package vn.com.mimenix.clipvn.account;

import com.android.volley.Response;
import vn.com.mimenix.clipvn.object.OnRequestSocialListener;

class SocialResponseListener implements Response.Listener<String> {
    final SocialLoginHelper helper;
    final OnRequestSocialListener listener;

    SocialResponseListener(SocialLoginHelper helper, OnRequestSocialListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        this.listener.onSuccess(response);
    }
}
