/*
 * Holds the settings for one API call and hands them to a VolleyApiRequest, which RequestManager
 * enqueues. Callers set fields or use the chained setters first. They then call execute for a
 * single object, answered through ObjectResponseListener and an ObjectCallback, or executeList for
 * a list, answered through ListResponseListener and a ListCallback. Both paths call the callback's
 * onStart before enqueueing. Both return the string from getUrl, which is also the tag given to
 * the enqueue call.
 */
package vn.com.mimenix.projectbase.list;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import vn.com.mimenix.projectbase.f.request.RequestErrors;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;

public class ApiRequest extends RequestErrors {
    public LinkedHashMap<String, String> params;
    public LinkedHashMap<String, String> bodyParams;

    /**
     * Only executeList passes this to VolleyApiRequest; execute leaves it out.
     */
    public String method = VolleyApiRequest.dataKey;

    public String url;
    /**
     * When non-empty, getUrl returns this instead of building a string from url and params.
     */
    public String cachedUrl;

    public ResponseTypeResolver cacheStrategy;
    public boolean cacheEnabled = true;

    public Context context;
    public RequestManagerOwner requestQueue;

    public int maxRetries = 0;

    public String pathPrefix = "";
    public ResponseParser parser;

    public ApiRequest(String url, ResponseTypeResolver cacheStrategy,
                      Context context, RequestManagerOwner requestQueue) {
        this.url = url;
        this.cacheStrategy = cacheStrategy;
        this.context = context;
        this.requestQueue = requestQueue;
    }

    public ApiRequest setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;

        return this;
    }

    public ApiRequest setParams(LinkedHashMap<String, String> params) {
        this.params = params;

        return this;
    }

    public ApiRequest setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;

        return this;
    }

    /**
     * Appends each key followed directly by its value, with no separators, in the map's iteration
     * order. For example, url "a" with {offset=20, limit=20} gives "aoffset20limit20". A null map
     * returns url unchanged.
     */
    public static String buildUrl(String url, HashMap<String, String> params) {
        StringBuilder builder = new StringBuilder(url);

        if (params != null) {
            Set<String> keys = params.keySet();

            for (String key : keys) {
                builder.append(key + params.get(key));
            }
        }
        return builder.toString();
    }

    public String getUrl() {
        return TextUtils.isEmpty(cachedUrl) ? buildUrl(url, params) : cachedUrl;
    }

    public String execute(ObjectCallback callback) {
        // This constructor takes no success listener, so one is attached on the next line.
        VolleyApiRequest request = new VolleyApiRequest(maxRetries, url, params, createErrorListener(callback, context));

        request.setSuccessListener(new ObjectResponseListener(this, callback));

        request.setExtraHeaders(bodyParams);
        request.setCacheEnabled(cacheEnabled);

        // A null callback still sends the request; only the start notifications are skipped.
        if (callback != null) {
            callback.onStart();
            callback.onStart(url);
        }

        // Built from the params as they are now, so later edits to the map don't change the
        // returned tag.
        String cacheTag = getUrl();

        RequestManager.getInstance().enqueue(request, context, cacheTag, requestQueue);

        return cacheTag;
    }

    public String executeList(ListCallback callback) {
        ListResponseListener listener = new ListResponseListener(this, callback);

        // The listener keeps this request so it can read parser and cacheStrategy when the
        // response arrives.
        VolleyApiRequest request = new VolleyApiRequest(maxRetries, url, method, params, cacheEnabled, listener, createErrorListener(callback, context));

        if (callback != null) {
            callback.onStart();
        }
        request.setExtraHeaders(bodyParams);
        request.setCacheEnabled(cacheEnabled);
        String cacheTag = getUrl();

        RequestManager.getInstance().enqueue(request, context, cacheTag, requestQueue);

        return cacheTag;
    }
}
