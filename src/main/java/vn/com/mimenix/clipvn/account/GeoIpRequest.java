/*
 * Sends a Volley GET to the URL held in the geoip_url string resource and hands the reply and any
 * error to the listeners set through the chained setters. execute wraps this object in an
 * AuthStringRequest and adds it to one static queue, so every instance shares that queue.
 */
package vn.com.mimenix.clipvn.account;

import android.content.Context;

import vn.com.mimenix.clipvn.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

public class GeoIpRequest {

    private Context context;
    private Response.Listener listener;
    private Response.ErrorListener errorListener;

    /**
     * Static, built on first use and kept for the rest of the process.
     */
    private static RequestQueue sQueue;

    /** The one Volley queue of the geo-IP requests, built once from the application context. */
    static synchronized RequestQueue getQueue(Context context) {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sQueue;
    }

    /**
     * Set through setTag and carried with this object into the AuthStringRequest built by execute.
     */
    String requestTag;

    public GeoIpRequest(Context context) {

        this.context = context;
    }

    public GeoIpRequest setTag(String tag) {

        this.requestTag = tag;
        return this;
    }

    public GeoIpRequest setListener(Response.Listener listener) {

        this.listener = listener;
        return this;
    }
    
    public GeoIpRequest setErrorListener(Response.ErrorListener errorListener) {

        this.errorListener = errorListener;
        return this;
    }

    public void execute() {

        AuthStringRequest request = new AuthStringRequest(this, Request.Method.GET, context.getString(R.string.geoip_url), listener, errorListener);
        // All calls share one Volley queue, built once from the application context.
        RequestQueue queue = getQueue(context);
        queue.add(request);
    }
}
