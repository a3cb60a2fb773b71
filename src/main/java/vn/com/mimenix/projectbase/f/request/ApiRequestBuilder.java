/*
 * Holds the settings for one API call as public fields: URL, ordered params, HTTP method, caching
 * flag, parser, callback and owning scope. Callers set these fields and then call send(). send()
 * builds an ApiRequest that reports results to a ListResponseListener and failures to an
 * ErrorResponseListener, fires onStart, and hands the request to the RequestManager singleton
 * tagged with getUrl().
 */
package vn.com.mimenix.projectbase.f.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;

import vn.com.mimenix.projectbase.network.ApiRequest;
import vn.com.mimenix.projectbase.network.JsonParser;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

public class ApiRequestBuilder<T> extends RequestErrors {

    public String baseUrl;
    public LinkedHashMap<String, String> params;
    public Class<T> responseType;
    public String paramsEncoding = ApiRequest.dataKey;
    public boolean shouldCache = true;
    public int method = Request.Method.GET;
    public Context context;
    public ListCallback<T> callback;
    public RequestManagerOwner scope;
    public JsonParser<T> parser;
    public String customUrl;

    public ApiRequestBuilder(String baseUrl, Class<T> clazz, Context context, RequestManagerOwner scope) {
        this.baseUrl = baseUrl;
        this.responseType = clazz;
        this.context = context;
        this.scope = scope;
    }

    /**
     * Appends each key directly followed by its value, with no separators, in the map's iteration
     * order. For example, base "api/" with a LinkedHashMap {"id":"5","p":"2"} gives "api/id5p2". A
     * null map returns the base unchanged.
     */
    public static String buildUrl(String baseUrl, HashMap<String, String> params) {
        StringBuilder sb = new StringBuilder(baseUrl);
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                sb.append(key + params.get(key));
            }
        }
        return sb.toString();
    }

    public String send() {
        ApiRequest request = new ApiRequest(this.method, this.baseUrl, this.paramsEncoding, this.params, shouldCache, new ListResponseListener(this),
                RequestErrors.createErrorListener(callback, context));
        if (callback != null)
            callback.onStart();
        // The URL returned here is used as the request tag, the key that cancelByTag and the
        // scope's RequestTags match on; the request itself was built from baseUrl and params.
        String url = getUrl();
        RequestManager.getInstance().enqueue(request, this.context, url, scope);
        return url;
    }

    /**
     * A null or empty customUrl falls back to the URL built from baseUrl and params.
     */
    public String getUrl() {
        return TextUtils.isEmpty(customUrl) ? buildUrl(this.baseUrl, this.params) : customUrl;
    }



}
