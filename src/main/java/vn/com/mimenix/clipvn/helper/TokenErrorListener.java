/*
 * Logs a failed geo lookup started by TokenResponseListener, under the same log tag as
 * ForeignCheckErrorListener; isTestMode keeps its previous value.
 */
package vn.com.mimenix.clipvn.helper;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TokenErrorListener implements Response.ErrorListener {

    final TokenResponseListener owner;

    TokenErrorListener(TokenResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("check foreign error", volleyError.toString());
    }
}
