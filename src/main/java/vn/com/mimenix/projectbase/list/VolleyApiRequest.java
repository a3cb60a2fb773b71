/*
 * A Volley request that talks to the app's JSON API and yields an ApiResponse. The URL is built
 * from ApplicationBase.baseUrl, a path and, except for POST, the URL-encoded params. Session
 * headers are added on send and saved from every response. parseNetworkResponse reads code,
 * message, total and data under configurable keys, and maps accepted session-expiry and fake-error
 * codes to success. On a session expiry for a timeout-handled URL, it requeues copies of pending
 * requests through RequestManager and then invokes the session-timeout callback once. Network
 * errors hand a copy of the request to RequestManager.retainRequest.
 */
package vn.com.mimenix.projectbase.list;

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
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;

import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.R;
import vn.com.mimenix.projectbase.network.JsonUtils;
import vn.com.mimenix.projectbase.network.ResponseCodes;
import vn.com.mimenix.projectbase.network.SessionManager;
import vn.com.mimenix.projectbase.f.request.RequestErrors;
import vn.com.mimenix.projectbase.f.request.RequestManager;

public class VolleyApiRequest extends Request<ApiResponse> {

    /**
     * Set by the first response that claims a session expiry; later expiries are ignored while it
     * stays true.
     */
    public static boolean sessionTimeoutHandled = false;

    /**
     * Synchronized so that two concurrent responses cannot both claim the timeout; returns false
     * when no session-timeout callback is registered.
     */
    private static synchronized boolean claimSessionTimeout() {
        if (sessionTimeoutHandled || RequestManager.onSessionTimeout == null) return false;
        sessionTimeoutHandled = true;
        return true;
    }

    /**
     * When non-empty, it replaces ApplicationBase.baseUrl in buildUrl; applyRetryPolicy resets it
     * to empty.
     */
    private static String urlPrefix = "";
    /**
     * JSON field names for the code, message and data; they are static, so a change applies to
     * every request.
     */
    public static String errorKey = "error";
    public static String errorMessageKey = "error_message";
    public static String dataKey = "data";

    public VolleyApiRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    private String url = "";
    /**
     * Retry settings are a 20 s timeout, one retry and a multiplier of 1.0. With
     * DefaultRetryPolicy, the retry waits 20000 + 20000 × 1.0 = 40000 ms.
     */
    private int timeoutMs = 20000;
    private int maxRetries = 1;
    private float backoffMultiplier = 1.0f;
    private Response.Listener<ApiResponse> successListener;

    /**
     * Replaces the default field names with string resources; call it before responses are parsed,
     * so parsing reads the server's names.
     */
    public static void initResourceKeys(Context context){
        errorKey = context.getString(R.string.field_error_code);
        errorMessageKey= context.getString(R.string.field_error_message);
        dataKey= context.getString(R.string.field_data);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Volley's default is an immutable empty map, so it is swapped for a HashMap before any
        // headers are added.
        Map<String, String> headers = super.getHeaders();
        if (headers == null
                || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }
        SessionManager.getInstance().addSessionHeaders(headers);
        // Extra headers are added after the session headers, so one with the same name overrides
        // the session value.
        if (extraHeaders != null)
            for (String key : extraHeaders.keySet()) {
                headers.put(key, extraHeaders.get(key));
            }
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        LinkedHashMap sortedMapSortedByOriginalAdditions = new LinkedHashMap();
        if (params != null)
            for (String key : params.keySet()) {
                sortedMapSortedByOriginalAdditions.put(key, params.get(key));
            }
        return sortedMapSortedByOriginalAdditions;
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        // The error message becomes the response body, or a generic text, followed by the path,
        // e.g. "Network error in items/list".
        if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
            volleyError = new VolleyError(new String(volleyError.networkResponse.data) + " in " + url);
        } else {
            volleyError = new VolleyError("Network error in " + url);
        }
        // A GET copy of this request is handed to RequestManager before the error is delivered.
        RequestManager.getInstance().retainRequest(new VolleyApiRequest(this));
        return volleyError;
    }

    @Override
    protected Response<ApiResponse> parseNetworkResponse(NetworkResponse response) {
        // Session headers are saved before parsing, so they are kept even when the body fails to
        // parse.
        SessionManager.getInstance().saveSessionHeaders(response.headers);
        try {
            // Strip the byte order mark
            String jsonString =
                    new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers))
                            .replaceAll("\\xef\\xbb\\xbf", "");

            ApiResponse apiResponse = new ApiResponse(jsonString);

            // A missing code or message field throws JSONException, and the response becomes a
            // ParseError.
            apiResponse.code = apiResponse.getInt(errorKey);

            apiResponse.message = apiResponse.getString(errorMessageKey);

            // A session-expired code on a request the app intercepts counts as success, so the
            // expiry branch below does not run for it.
            if (apiResponse.code == ResponseCodes.sessionExpiredCode && isAcceptedByApp(url, params)) {
                apiResponse.code = ResponseCodes.successCode;
                apiResponse.message = "Success";
            }

            // Codes that ResponseCodes marks as fake errors are delivered as success, keeping the
            // server's message.
            if (ResponseCodes.isFakeError(apiResponse.code)) {
                apiResponse.code = ResponseCodes.successCode;
            }

            // Total may arrive as a string or a number: a non-empty string such as "35" is parsed
            // with Integer.valueOf; otherwise the numeric field is read with a default of 0.
            String totalS = JsonUtils.getStringOrDefault(apiResponse, "total", false, "");

            if (!TextUtils.isEmpty(totalS)) {
                apiResponse.total = Integer.valueOf(totalS);
            } else {
                apiResponse.total = JsonUtils.getIntOrDefault(apiResponse, "total", false, 0);
            }
            try {
                // A missing data field leaves data null, and the response still succeeds.
                apiResponse.data = apiResponse.getString(dataKey);
            } catch (JSONException je) {

            }

            // Only the first expiry on a timeout-handled URL gets past claimSessionTimeout.
            if (apiResponse.code == ResponseCodes.sessionExpiredCode
                    && RequestErrors.isTimeoutHandled(url) && claimSessionTimeout()) {
                if (RequestManager.onSessionTimeout != null) {
                    // Each pending API request on a timeout-handled URL is copied as a fresh GET
                    // request and added to RequestManager's pending list before the callback runs.
                    for (Request request : RequestManager.getInstance().getPendingRequests()) {
                        if (request instanceof VolleyApiRequest) {
                            VolleyApiRequest apiRequest = (VolleyApiRequest) request;
                            if (RequestErrors.isTimeoutHandled(apiRequest.url)) {
                                apiRequest = new VolleyApiRequest(apiRequest);
                                RequestManager.getInstance().addPendingRequest(apiRequest);
                            }
                        }
                    }
                    RequestManager.onSessionTimeout.onSessionTimeout();
                }
            }
            return Response.success(apiResponse, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    private Map<String, String> extraHeaders;

    public VolleyApiRequest setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    /**
     * Asks the application whether to intercept this request; returns false when no
     * ApplicationBase instance exists.
     */
    protected boolean isAcceptedByApp(String url, Map<String, String> params) {
        ApplicationBase app = ApplicationBase.getInstance();
        if (app != null) {
            return app.interceptRequest(url, params) ? true : false;
        }

        return false;
    }

    public VolleyApiRequest setSuccessListener(Response.Listener<ApiResponse> successListener) {
        this.successListener = successListener;
        return this;
    }

    public VolleyApiRequest setErrorListener(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    private Map<String, String> params;
    private Response.ErrorListener errorListener;

    public VolleyApiRequest(int method, String url,
                       Map<String, String> params,
                       Response.ErrorListener errorListener) {
        // POST requests keep params out of the URL so that they travel in the body; other methods
        // put them in the query string.
        super(method, method == Method.POST?buildUrl(url, null):buildUrl(url, params), errorListener);
        setUrl(url);
        setParams(params);
        setErrorListener(errorListener);
        applyRetryPolicy();
    }

    public VolleyApiRequest setDataKey(String dataKey) {
        // dataKey is static, so this changes the data field name for every request, not just this
        // one.
        this.dataKey = dataKey;
        return this;
    }

    public VolleyApiRequest setExtraHeaders(Map<String, String> headerMap) {
        this.extraHeaders = headerMap;
        return this;
    }

    public VolleyApiRequest(int method, String url, String dataKey,
                       Map<String, String> params,
                       boolean useCache,
                       Response.Listener<ApiResponse> successListener,
                       Response.ErrorListener errorListener) {
        // Applies the same URL rule as the shorter constructor, and also takes the success
        // listener and the cache flag.
        super(method, method==Method.POST?buildUrl(url, null):buildUrl(url, params), errorListener);
        setUrl(url);
        setDataKey(dataKey);
        setParams(params);
        setCacheEnabled(useCache);
        setSuccessListener(successListener);
        setErrorListener(errorListener);
        applyRetryPolicy();
    }

    public VolleyApiRequest setCacheEnabled(boolean useCache) {
        setShouldCache(useCache);
        return this;
    }

    private void applyRetryPolicy() {
        // Clearing urlPrefix makes later buildUrl calls fall back to ApplicationBase.baseUrl.
        urlPrefix = "";
        setRetryPolicy(new DefaultRetryPolicy(
                timeoutMs,
                maxRetries,
                backoffMultiplier));
    }

    /**
     * The copy is always a GET with params in the query, and keeps the listeners, tag and cache
     * flag of the source.
     */
    public VolleyApiRequest(VolleyApiRequest apiRequest) {
        super(Method.GET, buildUrl(apiRequest.url, apiRequest.params), apiRequest.errorListener);
        successListener = apiRequest.successListener;
        url = apiRequest.url;
        this.dataKey = dataKey;
        params = apiRequest.params;
        errorListener = apiRequest.errorListener;
        setTag(apiRequest.getTag());
        setShouldCache(apiRequest.shouldCache());
        setRetryPolicy(new DefaultRetryPolicy(
                timeoutMs,
                maxRetries,
                backoffMultiplier));
    }

    /**
     * Keys are appended as they are, and values are URL-encoded as UTF-8. E.g. path "items" with
     * params {q: "a b", page: "2"} gives baseUrl + "items?q=a+b&page=2"; null or empty params add
     * no query.
     */
    public static String buildUrl(String url, Map<String, String> params) {
        StringBuilder queryString = new StringBuilder();

        if (params != null && params.size() > 0) {
            queryString.append("?");
            for (String key : params.keySet()) {
                try {
                    queryString.append(key + "=" + URLEncoder.encode(params.get(key), "UTF-8"));
                    queryString.append("&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            // Drops the trailing "&" left by the loop.
            if (queryString.length() > 0)
                queryString.deleteCharAt(queryString.length() - 1);
        }

        String baseUrl = urlPrefix.isEmpty() ? ApplicationBase.baseUrl : urlPrefix;
        Log.e("url", baseUrl + url + queryString.toString());
        return baseUrl + url + queryString.toString();
    }

    @Override
    protected void deliverResponse(ApiResponse response) {
        // The success listener must be set, through the full constructor or setSuccessListener,
        // before a response is delivered.
        successListener.onResponse(response);
    }
}
