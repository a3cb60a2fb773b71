/*
 * Runs blocking GET and POST requests over a Firebase-instrumented HttpURLConnection, using
 * OmaPlugin's shared timeout and a User-Agent header. A successful response is read fully into a
 * Response that holds the body, status code and headers. On failure the error-stream body is read
 * and logged. GET also tries to turn that body into a DrmTodayException wrapped in the rethrown
 * IOException. Each connection is disconnected in a finally block.
 */
package com.branovex.sdk.oma;

import com.branovex.utils.Logger;
import com.branovex.utils.StreamUtils;
import com.branovex.android.drm.DrmTodayException;
import com.branovex.android.network.UserAgentBuilder;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class HttpClientImpl {
    private static final String TAG = "HttpClientImpl";

    public static Response executeGet(String url) throws IOException {
        URL urlObj = new URL(url);
        // instrument returns a URLConnection, so the result is cast to use the HTTP-specific
        // timeouts and error stream.
        HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlObj.openConnection());
        connection.setConnectTimeout(OmaPlugin.defaultTimeoutMs);
        connection.setReadTimeout(OmaPlugin.defaultTimeoutMs);
        connection.setRequestProperty("User-Agent", new UserAgentBuilder().toString());
        try {
            // HttpURLConnection.getInputStream throws IOException for error status codes, which
            // sends control to the catch block below.
            return new Response(StreamUtils.toByteArray(connection.getInputStream()), connection.getResponseCode(), connection.getHeaderFields());
        } catch (IOException e) {
            String message = null;
            InputStream errorStream = connection.getErrorStream();
            // With no error stream there is no response body to parse, for example when the
            // connection itself failed, so the original exception is rethrown.
            if (errorStream == null) {
                Logger.error(TAG, "Drm error: " + e.getMessage());
                throw e;
            }
            InputStream stream = new BufferedInputStream(errorStream);
            message = StreamUtils.readString(stream);
            Map<String, List<String>> headers = connection.getHeaderFields();
            DrmTodayException er = DrmTodayException.fromResponse(connection.getResponseCode(), message, headers);
            // fromResponse may yield null, and then the original exception is kept. Otherwise the
            // DrmTodayException becomes the cause, which LicenseTask unwraps.
            if (er != null) {
                e = new IOException(er);
            }
            Logger.error(TAG, "Drm error: " + connection.getResponseCode() + ", message: " + message);
            throw e;
        } finally {
            // This runs after the body or error stream has been fully read, so disconnecting
            // cannot cut a read short.
            connection.disconnect();
        }
    }

    public static Response executePost(String url, byte[] body, Map<String, String> headers) throws IOException {
        URL urlObj = new URL(url);
        // The connection stays null if opening or instrumenting fails, which the finally block
        // checks before disconnecting.
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlObj.openConnection());
            connection.setConnectTimeout(OmaPlugin.defaultTimeoutMs);
            connection.setReadTimeout(OmaPlugin.defaultTimeoutMs);
            connection.setRequestMethod("POST");
            // Output is enabled only when there is a body, so a null body sends a POST with no
            // request body.
            connection.setDoOutput(body != null);
            connection.setDoInput(true);
            connection.setRequestProperty("User-Agent", new UserAgentBuilder().toString());
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    // Caller headers are set after User-Agent, so a caller-supplied User-Agent
                    // replaces the default one.
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            if (body != null) {
                OutputStream os = new BufferedOutputStream(connection.getOutputStream());
                os.write(body);
                // Closing flushes the buffered bytes, which must happen before the response is
                // read.
                os.close();
            }
            InputStream inputStream;
            try {
                inputStream = new BufferedInputStream(connection.getInputStream());
                return new Response(StreamUtils.toByteArray(inputStream), connection.getResponseCode(), connection.getHeaderFields());
            } catch (IOException e) {
                InputStream errorStream = connection.getErrorStream();
                if (errorStream == null) {
                    Logger.error(TAG, "Drm error: " + e.getMessage());
                    throw e;
                }
                inputStream = new BufferedInputStream(errorStream);
                // Unlike GET, POST only logs the error body and rethrows the original exception,
                // with no DrmTodayException cause attached.
                Logger.error(TAG, "Drm error: " + connection.getResponseCode() + ", message: " + StreamUtils.readString(inputStream));
                throw e;
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static class Response {
        public final byte[] body;
        public final int responseCode;
        public final Map<String, List<String>> headerFields;

        Response(byte[] body, int responseCode, Map<String, List<String>> headers) {
            // A null body becomes an empty array, so readers never need a null check on body.
            this.body = body == null ? new byte[0] : body;
            this.responseCode = responseCode;
            this.headerFields = headers;
        }

        /**
         * Flattens every header value into one list and drops the names. HttpURLConnection's map
         * also holds the status line under a null key, so that line is included.
         */
        public List<String> getAllHeaders() {
            List<String> allHeaders = new ArrayList<>();
            for (String k: headerFields.keySet()) {
                allHeaders.addAll(headerFields.get(k));
            }
            return allHeaders;
        }
    }

}
