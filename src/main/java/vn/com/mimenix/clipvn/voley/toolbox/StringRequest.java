/*
 * Defines a request that decodes the HTTP response body into a String and hands it to a response
 * listener. It decodes with the charset field when that is set, and otherwise with the charset
 * parsed from the response headers. If the encoding is not supported, it falls back to the
 * platform default charset. The result is wrapped together with cache metadata taken from the same
 * response.
 */
package vn.com.mimenix.clipvn.voley.toolbox;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

import vn.com.mimenix.clipvn.network.ApiResponse;
import vn.com.mimenix.clipvn.network.NetworkResponse;
import vn.com.mimenix.clipvn.network.Request;

public class StringRequest extends Request<String> {

    /**
     * When null or empty, the charset comes from the response headers instead.
     */
    private String charset = null;
    private final ApiResponse.ResponseListener<String> listener;

    public StringRequest(int method, String url, ApiResponse.ResponseListener<String> listener,
                         ApiResponse.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected void deliverResponse(String response) {
        // Runs with the string produced by parseNetworkResponse.
        listener.onResponse(response);
    }

    @Override
    protected ApiResponse<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // TextUtils.isEmpty is true for both null and "", so either one falls through to
            // header-based decoding.
            if (TextUtils.isEmpty(charset)) {
                parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            } else {
                // Explicitly provided charset
                parsed = new String(response.data, charset);
            }
        } catch (UnsupportedEncodingException e) {
            // Emm... Can't get parse by charset. Return String by constructor
            parsed = new String(response.data);
        }
        // Cache metadata is derived from the response headers, so the parsed string can be cached
        // under the same rules as the raw response.
        return ApiResponse.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
