/*
 * Logs a failed access-token request from fetchAccessToken; no geo lookup follows, so isTestMode
 * is left unchanged.
 */
package vn.com.mimenix.clipvn.helper;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ForeignCheckErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("check foreign error", volleyError.toString());
    }
}
