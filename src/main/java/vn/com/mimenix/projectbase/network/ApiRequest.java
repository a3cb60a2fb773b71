/*
 * Volley request that calls an endpoint under ApplicationBase.baseUrl with query parameters and
 * turns the reply into an ApiResponse. The URL is fixed when the object is built, session headers
 * are added before sending and saved from each reply, and parseNetworkResponse reads status,
 * message, total and a data field using the static keys set by init. A session-expired status,
 * unless ApplicationBase intercepts it, cancels all requests, re-queues copies of those whose
 * endpoints RequestErrors marks as timeout-handled, and calls RequestManager.onSessionTimeout only
 * while sessionTimeoutHandled is still false. Failed requests are copied and handed to
 * RequestManager.retainRequest.
 */
package vn.com.mimenix.projectbase.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;

import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.R;
import vn.com.mimenix.projectbase.f.request.RequestErrors;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;

public class ApiRequest extends Request<ApiResponse> {
    public static String errorKey = "error";
    public static String errorMessageKey = "error_message";
    public static String dataKey = "data";
    /**
     * Set on the first handled session timeout so later expired replies skip the timeout flow;
     * this class never sets it back to false.
     */
    public static boolean sessionTimeoutHandled = false;

    private String endpoint = "";

    /**
     * With these values Volley's DefaultRetryPolicy waits 20000 ms, retries once, and with
     * multiplier 1 doubles the timeout to 40000 ms for that retry.
     */
    private int timeoutMs = 20000;
    private int maxRetries = 1;
    private float backoffMultiplier = 1f;

    private Response.Listener<ApiResponse> successListener;
    private Response.ErrorListener errorListener;
    private Map<String, String> params;
    private String responseDataKey;

    private WeakReference<RequestManagerOwner> sessionListener;
    
    /**
     * Replaces the default response key names with string resources; it has to run before replies
     * are parsed for those keys to apply.
     */
    public static void init(Context aContext){
        // Response key
        errorKey        = aContext.getString(R.string.field_error_code);
        errorMessageKey = aContext.getString(R.string.field_error_message);
        dataKey         = aContext.getString(R.string.field_data);
    }

    public ApiRequest(int method, String endpoint, String dataKey,
                      Map<String, String> params, boolean shouldCache, Response.Listener<ApiResponse> successListener, Response.ErrorListener errorListener) {
        // The URL, query string included, is built here from these params; a later setParams
        // changes only the map from getParams, not the URL.
        super(method, buildUrl(endpoint, params), errorListener);
        setEndpoint(endpoint);
        setDataKey(dataKey);
        setParams(params);
        setCacheEnabled(shouldCache);
        setSuccessListener(successListener);
        setErrorListener(errorListener);
        applyRetryPolicy();
    }

    public ApiRequest setEndpoint(String endpoint) {
        this.endpoint = endpoint;
        return this;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Volley's base getHeaders returns an immutable empty map, so it is swapped for a HashMap
        // before SessionManager adds the session headers.
        Map<String, String> headers = super.getHeaders();

        if (headers == null
                || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }

        SessionManager.getInstance().addSessionHeaders(headers);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Copies params into a new map in their iteration order; null params give an empty map.
        LinkedHashMap<String, String> map= new LinkedHashMap<String, String>();
        if (params != null) {
            for(String key : params.keySet()) {
                map.put(key, params.get(key));
            }
        }
        return map;
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        // The message carries the raw reply body when there is one, otherwise a generic text, with
        // the endpoint appended in both cases.
        if (volleyError.networkResponse != null &&
                volleyError.networkResponse.data != null) {
            volleyError = new VolleyError(new String(volleyError.networkResponse.data) + " in " + endpoint);
        }
        else {
            volleyError = new VolleyError("Network error in " + endpoint);
        }
        // The copy comes from the copy constructor, so it is a GET with the same endpoint, params,
        // listeners and tag.
        RequestManager.getInstance().retainRequest(new ApiRequest(this));
        return volleyError;
    }

    @Override
    protected Response<ApiResponse> parseNetworkResponse(NetworkResponse response) {
        // Session headers are stored before the body is checked, so even an unparseable reply
        // updates the session.
        SessionManager.getInstance().saveSessionHeaders(response.headers);

        ApiResponse value = null;
        try {
            // The body is decoded with the charset named in the response headers, and every
            // occurrence of the literal sequence shown is removed before JSON parsing.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers)).replaceAll("ï»¿", "");

            value = new ApiResponse(jsonString);
            // getInt and getString throw JSONException when the status or message key is absent,
            // which ends in a ParseError below.
            value.status = value.getInt(errorKey);
            value.errorMessage = value.getString(errorMessageKey);
            // ApplicationBase.interceptRequest can turn a session-expired reply into success with
            // message "Success", which also skips the timeout handling further down.
            if (value.status == ResponseCodes.sessionExpiredCode) {
                if(isCustomSuccess(endpoint, params)) {
                    value.status = ResponseCodes.successCode;
                    value.errorMessage = "Success";
                }
            }
            // total may arrive as text or a number: a non-empty string is parsed, so "25" gives
            // 25; otherwise the int value is read, defaulting to 0 when missing.
            String totalStr = JsonUtils.getStringOrDefault(value, "total", false, "");
            if (!TextUtils.isEmpty(totalStr))
                value.total = Integer.valueOf(totalStr);
            else
                value.total = JsonUtils.getIntOrDefault(value, "total", false, 0);
            // Parse data key
            try {
                // A missing data key is ignored and data stays null.
                value.data = value.getString(responseDataKey);
            } catch (JSONException e) { }
            if(value.status == ResponseCodes.sessionExpiredCode) {
                boolean firstTimeout;
                synchronized (ApiRequest.class) {
                    // The check and the flag update happen under the class lock so only one reply
                    // starts the timeout flow; it also needs a timeout-handled endpoint and a
                    // registered onSessionTimeout callback.
                    firstTimeout = RequestErrors.isTimeoutHandled(endpoint) && !sessionTimeoutHandled && RequestManager.onSessionTimeout != null;
                    if (firstTimeout) {
                        sessionTimeoutHandled = true;
                    }
                }
                if(firstTimeout){
                    // Cancelled requests are dropped, except ApiRequests on timeout-handled
                    // endpoints, whose GET copies go to addPendingRequest before the callback
                    // runs.
                    for(Request request : RequestManager.getInstance().cancelAll()) {
                        if(request instanceof ApiRequest) {
                            if(RequestErrors.isTimeoutHandled(((ApiRequest)request).endpoint)) {
                              RequestManager.getInstance().addPendingRequest(new ApiRequest((ApiRequest) request));
                            }
                        }
                    }
                    RequestManager.onSessionTimeout.onSessionTimeout();
                }
            }
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }

        return Response.success(value, HttpHeaderParser.parseCacheHeaders(response));
    }

    /**
     * Delegates to ApplicationBase.interceptRequest; false when there is no application instance.
     */
    protected boolean isCustomSuccess(String endpoint, Map<String, String> params) {
        ApplicationBase app = ApplicationBase.getInstance();
        if(app != null) {
            return app.interceptRequest(endpoint, params);
        }
        return false;
    }

    @Override
    protected void deliverResponse(ApiResponse response) {
        successListener.onResponse(response);
    }

    public ApiRequest setSuccessListener(Response.Listener<ApiResponse> listener) {
        this.successListener = listener;
        return this;
    }

    public ApiRequest setErrorListener(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    /**
     * Sets the data key used for this request only.
     */
    public ApiRequest setDataKey(String dataKey) {
        this.responseDataKey = dataKey;
        return this;
    }

    public ApiRequest setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public ApiRequest setCacheEnabled(boolean enabled) {
        setShouldCache(enabled);
        return this;
    }

    private void applyRetryPolicy() {
        setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxRetries, backoffMultiplier));
    }

    /**
     * Builds baseUrl + endpoint + query string in map iteration order, URL-encoding values but not
     * keys as UTF-8. For endpoint "list" with page=2 then q=a b it gives baseUrl +
     * "list?page=2&q=a+b"; the trailing "&" is dropped, a pair whose encoding fails is skipped,
     * and null or empty params add nothing.
     */
    public static String buildUrl(String endpoint, Map<String, String> params) {
        StringBuilder urlBuilder = new StringBuilder();

        if (params != null && params.size() > 0) {
            urlBuilder.append("?");
            for (String key : params.keySet()) {
                try {
                    urlBuilder.append(key + "="
                            + URLEncoder.encode(params.get(key), "UTF-8"));
                    urlBuilder.append("&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            if (urlBuilder.length() > 0) {
                urlBuilder.deleteCharAt(urlBuilder.length() - 1);
            }
        }

        Log.e("url", ApplicationBase.baseUrl + endpoint + urlBuilder.toString());

        return ApplicationBase.baseUrl + endpoint + urlBuilder.toString();
    }


    /**
     * The copy is always a GET, whatever the source's method, with the URL rebuilt from endpoint
     * and params, the same listeners, tag and cache flag, and a fresh retry policy.
     */
    public ApiRequest(ApiRequest other) {
        super(Method.GET, buildUrl(other.endpoint, other.params), other.errorListener);
        this.successListener = other.successListener;
        this.endpoint = other.endpoint;
        this.responseDataKey = other.responseDataKey;
        this.params = other.params;
        this.errorListener = other.errorListener;
        setTag(other.getTag());
        setShouldCache(other.shouldCache());
        setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxRetries, backoffMultiplier));

    }

    /**
     * Only a weak reference is kept, and a null listener leaves the stored one unchanged.
     */
    public void setSessionListener(RequestManagerOwner listener) {
        if(listener != null) {
            sessionListener = new WeakReference<RequestManagerOwner>(listener);
        }
    }
}
