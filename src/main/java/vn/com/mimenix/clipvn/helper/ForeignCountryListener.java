/*
 * Reads the geo lookup reply and sets SdkManager's isTestMode from its country code, ending the
 * chain started by AppUrlHelper.fetchAccessToken.
 */
package vn.com.mimenix.clipvn.helper;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.SdkManager;

class ForeignCountryListener implements Response.Listener {

    final TokenResponseListener owner;

    ForeignCountryListener(TokenResponseListener tokenResponseListener) {
        this.owner = tokenResponseListener;
    }

    @Override
    public void onResponse(Object o) {
         Log.e("check foreign", o.toString());
                try {
                    JSONObject response = new JSONObject(o.toString());
                    // Throws JSONException when data or country_code is missing; the catch below
                    // then leaves isTestMode as it was.
                    String countryCode = response.getJSONObject("data").getString("country_code");

                             // Any non-empty code other than VN, such as US, sets test mode; VN or
                             // an empty code clears it.
                             if (countryCode != null && !countryCode.isEmpty() && !countryCode.equals("VN")) {
                                 SdkManager.getInstance().isTestMode = true;
                                 Log.e("check", "Di ngoai ra nước");
                             } else {
                                 SdkManager.getInstance().isTestMode = false;
                                 Log.e("check", "Hòa mình với sông quê");
                             }
                }catch (JSONException e) {
                    e.printStackTrace();
                }

            }

}
