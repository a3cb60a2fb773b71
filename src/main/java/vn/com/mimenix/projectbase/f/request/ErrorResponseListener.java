/*
 * Volley error listener created per request by RequestErrors.createErrorListener. It logs the
 * VolleyError and passes the callback only a fixed localized message, so callers never receive the
 * underlying error details.
 */
package vn.com.mimenix.projectbase.f.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import vn.com.mimenix.projectbase.R;

final class ErrorResponseListener implements Response.ErrorListener {

    final ApiCallback callback;
    final Context context;

    ErrorResponseListener(ApiCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // With no callback nothing is logged and the context is never read, so a null context is
        // tolerated in that case.
        if (callback != null) {
            Log.e("error==>", error.toString());
            callback.onError(context.getString(R.string.have_error_when_connect_server));
        }
    }
}
