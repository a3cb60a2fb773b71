/*
 * Hands the raw body string of the Google userinfo request to the caller's onSuccess without
 * parsing it; the owner reference is held but not read.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.object.OnRequestSocialListener;
import com.android.volley.Response;

class GoogleSuccessListener implements Response.Listener<String> {

    final SocialLoginHelper owner;

    final OnRequestSocialListener listener;

    GoogleSuccessListener(SocialLoginHelper owner, OnRequestSocialListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        listener.onSuccess(response);
    }

}
