/*
 * Lets Volley send requests through a cz.msebera HttpClient while handing Volley back the
 * org.apache.http response types it expects. performRequest builds a method-specific request from
 * the Volley request, applies headers, calls the prepareRequest hook and sets timeouts. It then
 * executes the request on the supplied client and copies the status line, headers and entity into
 * org.apache.http objects. RequestManager uses this class for HTTPS base URLs.
 */
package vn.com.mimenix.projectbase.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.toolbox.HttpStack;

import cz.msebera.android.httpclient.client.methods.HttpDelete;
import cz.msebera.android.httpclient.client.methods.HttpEntityEnclosingRequestBase;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.client.methods.HttpPut;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.params.HttpConnectionParams;
import cz.msebera.android.httpclient.params.HttpParams;

import java.io.IOException;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public class HttpStackAdapter implements HttpStack {

    /**
     * Client used to execute requests.
     */
    protected final HttpClient client;

    public HttpStackAdapter(HttpClient client) {
        this.client = client;
    }

    /**
     * setHeader replaces any existing header with the same name, so a later call wins over an
     * earlier one; a null map throws on keySet.
     */
    private static void applyHeaders(HttpUriRequest httpRequest, Map<String, String> headers) {
        for (String key : headers.keySet()) {
            httpRequest.setHeader(key, headers.get(key));
        }
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        HttpUriRequest httpRequest = createRequest(request, additionalHeaders);

        // Apply the custom headers to the request
        applyHeaders(httpRequest, additionalHeaders);
        // The request's own headers are applied after Volley's additional headers, so on a name
        // clash the request's value is kept. A Content-Type entry here also replaces the one that
        // createRequest added.
        applyHeaders(httpRequest, request.getHeaders());

        // Prepare the HttpRequest for sending off to the remote server
        prepareRequest(httpRequest);

        // The timeouts are written into this request's parameters rather than the client's, so
        // each call can use its own socket timeout.
        HttpParams httpParameters = httpRequest.getParams();
        // For example, a request timeout of 10000 ms allows 5000 ms to connect and then up to
        // 10000 ms without data on each read.
        int timeoutMs = request.getTimeoutMs();
        // Fixed connection timeout, socket timeout taken from the request
        HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutMs);
        // Blocks the calling thread until the response arrives; connection and read failures
        // propagate as IOException.
        cz.msebera.android.httpclient.HttpResponse response = client.execute(httpRequest);
        return convertResponse(response);
    }

    /**
     * The two libraries define separate but matching types, so the protocol version, status line,
     * headers and entity are rebuilt field by field.
     */
    private HttpResponse convertResponse(cz.msebera.android.httpclient.HttpResponse response) throws IllegalStateException, IOException {
        ProtocolVersion v = new ProtocolVersion(response.getProtocolVersion().getProtocol(), response.getProtocolVersion().getMajor(), response.getProtocolVersion().getMinor());
        BasicStatusLine statusLine = new BasicStatusLine(v, response.getStatusLine().getStatusCode(), response.getStatusLine().getReasonPhrase());
        HttpResponse httpResponse = new BasicHttpResponse(statusLine);
        httpResponse.setEntity(convertEntity(response.getEntity()));
        for (cz.msebera.android.httpclient.Header header : response.getAllHeaders()) {
            httpResponse.addHeader(convertHeader(header));
        }
        return httpResponse;
    }

    private HttpEntity convertEntity(cz.msebera.android.httpclient.HttpEntity entity)
            throws IllegalStateException, IOException {

        BasicHttpEntity httpEntity = new BasicHttpEntity();
        // A response with no entity yields an empty BasicHttpEntity that has no content stream.
        if (entity != null) {
            // The stream is handed over without being read, so the body is still read from the
            // underlying connection by whoever consumes the returned entity.
            httpEntity.setContent(entity.getContent());
            httpEntity.setContentLength(entity.getContentLength());
            cz.msebera.android.httpclient.Header contentEncoding = entity.getContentEncoding();
            if (contentEncoding != null) {
                httpEntity.setContentEncoding(convertHeader(contentEncoding));
            }
            cz.msebera.android.httpclient.Header contentType = entity.getContentType();
            if (contentType != null) {
                httpEntity.setContentType(convertHeader(contentType));
            }
        }
        return httpEntity;
    }

    /**
     * Copies only the name and value into a new BasicHeader.
     */
    private Header convertHeader(cz.msebera.android.httpclient.Header header) {
        return new BasicHeader(header.getName(), header.getValue());
    }

    /**
     * Creates the matching HTTP request for the passed in request.
     */
    @SuppressWarnings("deprecation")
    static HttpUriRequest createRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws AuthFailureError {
        switch (request.getMethod()) {
            case Method.DEPRECATED_GET_OR_POST: {
                // If the request's post body is null, then the assumption is that the request is
                // GET.  Otherwise, it is assumed that the request is a POST.
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    // Create a POST request.
                    HttpPost postRequest = new HttpPost(request.getUrl());
                    postRequest.addHeader("Content-Type",
                            request.getPostBodyContentType());
                    cz.msebera.android.httpclient.entity.ByteArrayEntity entity = new cz.msebera.android.httpclient.entity.ByteArrayEntity(postBody);
                    postRequest.setEntity(entity);
                    return postRequest;
                } else {
                    // Create a GET request.
                    return new HttpGet(request.getUrl());
                }
            }
            // GET and DELETE are sent without a body, even when the Volley request defines one.
            case Method.GET:
                return new HttpGet(request.getUrl());
            case Method.DELETE:
                return new HttpDelete(request.getUrl());
            case Method.POST: {
                HttpPost postRequest = new HttpPost(request.getUrl());
                // This branch uses getBodyContentType and getBody, whereas the deprecated branch
                // above uses getPostBodyContentType and getPostBody.
                postRequest.addHeader("Content-Type", request.getBodyContentType());
                attachBody(postRequest, request);
                return postRequest;
            }
            case Method.PUT: {
                HttpPut putRequest = new HttpPut(request.getUrl());
                putRequest.addHeader("Content-Type", request.getBodyContentType());
                attachBody(putRequest, request);
                return putRequest;
            }
            // Any other method, such as HEAD, OPTIONS, TRACE or PATCH, fails here before a
            // connection is made.
            default:
                throw new IllegalStateException("Unknown request method.");
        }
    }

    private static void attachBody(HttpEntityEnclosingRequestBase httpRequest, Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        // A null body leaves the request without an entity, so a POST or PUT with no body still
        // carries its Content-Type header.
        if (body != null) {
            cz.msebera.android.httpclient.entity.ByteArrayEntity entity = new cz.msebera.android.httpclient.entity.ByteArrayEntity(body);
            httpRequest.setEntity(entity);
        }
    }

    /**
     * Called before the request is executed using the underlying HttpClient.
     * <p>Overwrite in subclasses to augment the request.</p>
     */
    protected void prepareRequest(HttpUriRequest httpRequest) throws IOException {}
}
