/*
 * Performs one blocking HTTP exchange for DRM license or provisioning requests. It picks POST or
 * GET from the body, applies the caller's headers and copies the response headers back. It then
 * maps error statuses to exceptions before reading the success body. The connection is
 * disconnected when the call returns or throws.
 */
package com.branovex.android.drm;

import com.branovex.utils.StreamUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Sends license and provisioning requests over HTTP.
 */
public final class DrmHttpClient {

    /**
     * Used for both the connect and the read timeout, so each phase gives up after 8 seconds.
     */
    private static final int TIMEOUT_MS = 8000;

    private DrmHttpClient() {
    }

    /**
     * POSTs the body, or GETs without one, and returns the response body. A 404 throws
     * FileNotFoundException; other error codes throw an IOException whose cause is the
     * DrmTodayException for the response.
     *
     * @param responseHeaders filled with the response headers
     */
    public static byte[] executeRequest(String url, byte[] body, Map<String, String> headers,
                                        Map<String, List<String>> responseHeaders) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // A null body selects GET. An empty array still means POST with no content.
            connection.setRequestMethod(body != null ? "POST" : "GET");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                // HttpURLConnection refuses getOutputStream unless doOutput was set first.
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            // getResponseCode sends the request if it has not been sent yet and waits for the
            // status line.
            int responseCode = connection.getResponseCode();
            if (responseHeaders != null) {
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    // HttpURLConnection reports the status line under a null key, so that entry is
                    // skipped.
                    if (header.getKey() != null) {
                        responseHeaders.put(header.getKey(), header.getValue());
                        // Names are case-insensitive; callers look the x-dt-* ones up in lower case.
                        responseHeaders.put(header.getKey().toLowerCase(Locale.US), header.getValue());
                    }
                }
            }
            if (responseCode == 404) {
                throw new FileNotFoundException(url);
            }
            // 204 counts as a failure along with every code from 400 up. For example, a 403 reads
            // the error stream as UTF-8 text and hands it, with the possibly null response
            // headers, to DrmTodayException.
            if (responseCode >= 400 || responseCode == 204) {
                InputStream error = connection.getErrorStream();
                // getErrorStream returns null when there is no error body, and response then stays
                // null.
                String response = error == null ? null : new String(StreamUtils.toByteArray(error), Charset.forName("UTF-8"));
                throw new IOException("DRM request failed with HTTP " + responseCode,
                        DrmTodayException.fromResponse(responseCode, response, responseHeaders));
            }
            InputStream in = connection.getInputStream();
            try {
                return StreamUtils.toByteArray(in);
            } finally {
                StreamUtils.closeQuietly(in);
            }
        } finally {
            connection.disconnect();
        }
    }
}
