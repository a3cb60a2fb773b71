package vn.com.mimenix.projectbase.network;

import com.android.volley.toolbox.HurlStack;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An {@link HttpStack HttpStack} implementation which uses OkHttp as its transport.
 */
public class OkHttpStack extends HurlStack {
    /**
     * Connections for Volley's HurlStack are opened through OkHttp's URL factory.
     */
    private final OkUrlFactory client;

    public OkHttpStack() {
        this(new OkUrlFactory(new OkHttpClient()));
    }

    /**
     * Create a OkHttpStack with a custom OkUrlFactory
     *
     * @param client the client to use
     */
    public OkHttpStack(OkUrlFactory client) {
        // Rejects a null client at construction rather than on the first request.
        if (client == null) {
            throw new NullPointerException("Client must not be null.");
        }
        this.client = client;
    }

    @Override protected HttpURLConnection createConnection(URL url) throws IOException {
        return client.open(url);
    }
}
