/*
 * Fetches a user's profile from Google's OAuth2 userinfo endpoint or Facebook's Graph API with an
 * access token set by withAccessToken, which must be called first. Each call builds a new Volley
 * queue and a GET StringRequest. Results arrive asynchronously through listener adapters that pass
 * the raw body or the error message to OnRequestSocialListener. Each method returns this for
 * chaining.
 */
package vn.com.mimenix.clipvn.account;

import android.content.Context;

import vn.com.mimenix.clipvn.object.OnRequestSocialListener;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class SocialLoginHelper {

    private Context context;

    private String accessToken;

    public SocialLoginHelper(Context context) {
        this.context = context;
    }

    public SocialLoginHelper withAccessToken(String token) {
        this.accessToken = token;
        return this;
    }

    public SocialLoginHelper requestGoogleProfile(OnRequestSocialListener listener) {
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        String url = "https://www.googleapis.com/oauth2/v1/userinfo?access_token=" + accessToken;
        // 0 is Volley's Request.Method.GET.
        StringRequest jsonObjectRequest = new StringRequest(
                0,
                url,
                new GoogleSuccessListener(this, listener),
                new GoogleErrorListener(this, listener)
        );
        requestQueue.add(jsonObjectRequest);
        return this;
    }

    public SocialLoginHelper requestFacebookProfile(OnRequestSocialListener listener) {
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        // The fields list fixes which profile attributes Graph returns; the body goes unparsed to
        // SocialResponseListener.
        String url = "https://graph.facebook.com/v2.11/me/" +
                "?fields=ids_for_business,id,email,first_name,gender,last_name,link,middle_name,name,updated_time,verified" +
                "&access_token=" + accessToken;
        StringRequest jsonObjectRequest = new StringRequest(
                0,
                url,
                new SocialResponseListener(this, listener),
                new FacebookErrorListener(this, listener)
        );
        requestQueue.add(jsonObjectRequest);
        return this;
    }
}
