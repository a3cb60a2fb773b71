/*
 * Takes the token reply from AppUrlHelper.fetchAccessToken and uses the access_token in it to
 * start a GeoIpRequest, whose reply goes to ForeignCountryListener.
 */
package vn.com.mimenix.clipvn.helper;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.account.GeoIpRequest;

final class TokenResponseListener implements Response.Listener {

    final Context context;

    TokenResponseListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Object o) {
         try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    // A reply without access_token throws JSONException, which is caught below, so
                    // no geo lookup is made and isTestMode is left as it was.
                    String accessToken = jsonObject.getString("access_token");
                    Log.e("access_token_vie", "access token received");
                    GeoIpRequest geoIpRequest = new GeoIpRequest(context);
                    // The token is handed to the request through setTag.
                    geoIpRequest.setTag(accessToken);
                    geoIpRequest.setListener(new ForeignCountryListener(this));
                    geoIpRequest.setErrorListener(new TokenErrorListener(this));
                    geoIpRequest.execute();
                }catch (JSONException e) {
                    e.printStackTrace();
                }
    }
}
