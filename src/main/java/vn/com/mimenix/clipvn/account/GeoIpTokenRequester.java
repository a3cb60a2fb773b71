/*
 * Builder-style sender of a POST to the GeoIP token URL taken from string resources: set the
 * listeners, then call send, which enqueues one GeoIpTokenRequest per call.
 */
package vn.com.mimenix.clipvn.account;

import android.content.Context;

import vn.com.mimenix.clipvn.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

public class GeoIpTokenRequester {
    private Context context;
    private Response.Listener listener;
    private Response.ErrorListener errorListener;
    public GeoIpTokenRequester(Context mContext) {
        context = mContext;
    }
    /**
     * Returns this so the setters can be chained before send.
     */
    public GeoIpTokenRequester setListener(Response.Listener<String> listener) {
        this.listener = listener;
        return this;
    }
    public GeoIpTokenRequester setErrorListener(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }
    public void send() {
        // All sends share GeoIpRequest's Volley queue, built once from the application context
        RequestQueue queue = GeoIpRequest.getQueue(this.context);
        // The URL is read from resources again on every send.
        String url = context.getString(R.string.geoip_token_url);
        // Any listener not set before send is passed as null.
        GeoIpTokenRequest request = new GeoIpTokenRequest(this, Request.Method.POST, url, this.listener, this.errorListener);
        queue.add(request);
    }
}
