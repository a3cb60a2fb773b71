package vn.com.mimenix.projectbase.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.toolbox.HttpStack;

import e.a.a.a.c.a.b_2;
import e.a.a.a.c.a.c_2;
import e.a.a.a.c.a.d_2;
import e.a.a.a.c.a.h_2;
import e.a.a.a.c.a.i_2;
import e.a.a.a.c.a.l;
import e.a.a.a.c.j;
import e.a.a.a.k.e_2;
import e.a.a.a.k.f_2;
import e.a.a.a.l_2;
import e.a.a.a.t;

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

/**
 * Serves as Volley's HttpStack over the client passed in. It builds a request per method, applies
 * headers and timeouts, and copies the status, headers and body into the org.apache.http types
 * that HttpStack must return.
 */
public class HttpStackAdapter implements HttpStack {

    /**
     * Client used to execute requests.
     */
    protected final j client;

    public HttpStackAdapter(j client) {
        this.client = client;
    }

    /**
     * The headers map must not be null, or iterating it fails.
     */
    private static void applyHeaders(l httpRequest, Map<String, String> headers) {
        for (String key : headers.keySet()) {
            httpRequest.setHeader(key, headers.get(key));
        }
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        l httpRequest = createRequest(request, additionalHeaders);

        // Apply the custom headers to the request
        applyHeaders(httpRequest, additionalHeaders);
        // Request headers are applied after additionalHeaders, so for a shared key they are set
        // last.
        applyHeaders(httpRequest, request.getHeaders());

        // Prepare the HttpRequest for sending off to the remote server
        prepareRequest(httpRequest);

        f_2 httpParameters = httpRequest.getParams();
        // Volley's retry policy supplies this value, so a retried request can arrive with a larger
        // timeout than the first attempt.
        int timeoutMs = request.getTimeoutMs();
        // Fixed connection timeout, socket timeout taken from the request
        e_2.a(httpParameters, 5000);
        e_2.b(httpParameters, timeoutMs);
        t response = client.a(httpRequest);
        return convertResponse(response);
    }

    private HttpResponse convertResponse(t response) throws IllegalStateException, IOException {
        ProtocolVersion v = new ProtocolVersion(response.getProtocolVersion().c(), response.getProtocolVersion().a(), response.getProtocolVersion().b());
        BasicStatusLine statusLine = new BasicStatusLine(v, response.getStatusLine().getStatusCode(), response.getStatusLine().getReasonPhrase());
        HttpResponse httpResponse = new BasicHttpResponse(statusLine);
        httpResponse.setEntity(convertEntity(response.getEntity()));
        for (e.a.a.a.e_2 header : response.getAllHeaders()) {
            httpResponse.addHeader(convertHeader(header));
        }
        return httpResponse;
    }

    /**
     * A null entity still yields an empty BasicHttpEntity, so Volley always receives an entity.
     * The content stream is handed over as is; reading it consumes the response body.
     */
    private HttpEntity convertEntity(l_2 entity)
            throws IllegalStateException, IOException {

        BasicHttpEntity httpEntity = new BasicHttpEntity();
        if (entity != null) {
            httpEntity.setContent(entity.getContent());
            httpEntity.setContentLength(entity.getContentLength());
            e.a.a.a.e_2 contentEncoding = entity.getContentEncoding();
            if (contentEncoding != null) {
                httpEntity.setContentEncoding(convertHeader(contentEncoding));
            }
            e.a.a.a.e_2 contentType = entity.getContentType();
            if (contentType != null) {
                httpEntity.setContentType(convertHeader(contentType));
            }
        }
        return httpEntity;
    }

    private Header convertHeader(e.a.a.a.e_2 header) {
        return new BasicHeader(header.getName(), header.getValue());
    }

    /**
     * Creates the matching HTTP request for the passed in request.
     */
    @SuppressWarnings("deprecation")
    static l createRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws AuthFailureError {
        // Only the methods listed below are supported. HEAD, OPTIONS, TRACE and PATCH fall through
        // to the IllegalStateException.
        switch (request.getMethod()) {
            case Method.DEPRECATED_GET_OR_POST: {
                // If the request's post body is null, then the assumption is that the request is
                // GET.  Otherwise, it is assumed that the request is a POST.
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    // Create a POST request.
                    h_2 postRequest = new h_2(request.getUrl());
                    // This deprecated path pairs getPostBody with getPostBodyContentType, whereas
                    // POST and PUT use getBody with getBodyContentType.
                    postRequest.addHeader("Content-Type",
                            request.getPostBodyContentType());
                    e.a.a.a.g.d_2 entity = new e.a.a.a.g.d_2(postBody);
                    postRequest.a(entity);
                    return postRequest;
                } else {
                    // Create a GET request.
                    return new d_2(request.getUrl());
                }
            }
            case Method.GET:
                return new d_2(request.getUrl());
            // No body is attached for DELETE, even if the request supplies one.
            case Method.DELETE:
                return new b_2(request.getUrl());
            case Method.POST: {
                h_2 postRequest = new h_2(request.getUrl());
                // Content-Type is sent even when getBody returns null and no entity gets attached.
                postRequest.addHeader("Content-Type", request.getBodyContentType());
                attachBody(postRequest, request);
                return postRequest;
            }
            case Method.PUT: {
                i_2 putRequest = new i_2(request.getUrl());
                putRequest.addHeader("Content-Type", request.getBodyContentType());
                attachBody(putRequest, request);
                return putRequest;
            }
            default:
                throw new IllegalStateException("Unknown request method.");
        }
    }

    /**
     * A null body leaves the request without an entity.
     */
    private static void attachBody(c_2 httpRequest, Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        if (body != null) {
            e.a.a.a.g.d_2 entity = new e.a.a.a.g.d_2(body);
            httpRequest.a(entity);
        }
    }

    /**
     * Called before the request is executed using the underlying HttpClient.
     * <p>Overwrite in subclasses to augment the request.</p>
     */
    protected void prepareRequest(l httpRequest) throws IOException {}
}
