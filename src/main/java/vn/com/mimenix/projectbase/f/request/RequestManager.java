/*
 * Process-wide singleton that owns one Volley RequestQueue. The queue is created lazily on the
 * first enqueue; each request is tagged, given the caller's scope as its session listener, and its
 * tag is recorded in that scope. Cancellation runs CancelAllFilter over the queue, either for
 * every request or for a single tag. The queue and the pending and retained sets are guarded by
 * the class lock. shutdown() clears the sets, stops the queue and drops the instance, so the next
 * getInstance() starts from a fresh manager.
 */
package vn.com.mimenix.projectbase.f.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import cz.msebera.android.httpclient.impl.conn.PoolingClientConnectionManager;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.network.ApiRequest;
import vn.com.mimenix.projectbase.network.OkHttpStack;
import vn.com.mimenix.projectbase.http.HttpStackAdapter;

/**
 * request manager
 */
public class RequestManager {

    private static RequestManager instance;
    /**
     * The screen told when a session expires; set by the resumed activity.
     */
    public static OnSessionTimeout onSessionTimeout;
    /**
     * Null until the first enqueue, and null again after shutdown.
     */
    private RequestQueue requestQueue;
    /**
     * Both sets are created on first add and reset to null when cleared, so null means empty.
     */
    private Set<Request<?>> pendingRequests;
    private Set<Request<?>> retainedRequests;

    private RequestManager() {
    }

    public static void shutdown() {
        synchronized (RequestManager.class) {
            if (instance != null) {
                instance.clearPendingRequests();
                instance.clearRetainedRequests();

                // Stopping the queue halts its dispatcher threads; nulling it makes a later
                // enqueue build a new queue.
                if (instance.requestQueue != null) {
                    instance.requestQueue.stop();
                    instance.requestQueue = null;
                }

                instance = null;
            }
        }
    }

    public static RequestManager getInstance() {
        // The first check skips the lock once an instance exists; the second check inside the lock
        // stops two threads from each creating an instance.
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    public void addPendingRequest(Request<?> request) {
        synchronized (RequestManager.class) {
            if (pendingRequests == null) {
                pendingRequests = new HashSet<>();
            }
            pendingRequests.add(request);
        }
    }

    /**
     * A copy of the pending requests (empty when there are none).
     */
    public Set<Request<?>> getPendingRequests() {
        // Returns a copy made under the lock, so callers can iterate it while other threads add or
        // clear.
        synchronized (RequestManager.class) {
            return pendingRequests == null ? new HashSet<Request<?>>() : new HashSet<>(pendingRequests);
        }
    }

    public void clearPendingRequests() {
        synchronized (RequestManager.class) {
            if (pendingRequests != null) {
                pendingRequests.clear();
                pendingRequests = null;
            }
        }
    }

    public void clearRetainedRequests() {
        synchronized (RequestManager.class) {
            if (retainedRequests != null) {
                retainedRequests.clear();
                retainedRequests = null;
            }
        }
    }

    public void enqueue(Request<?> request, Context context, String tag, RequestManagerOwner scope) {
        synchronized (RequestManager.class) {
            // The queue is built from the first caller's context and reused for every later
            // request.
            if(requestQueue == null) {
                requestQueue = createRequestQueue(context);
            }
            // The tag must be set before the request is added so that cancelByTag can match it
            // while the request is queued.
            request.setTag(tag);
            if(request instanceof ApiRequest) {
                ((ApiRequest) request).setSessionListener(scope);
            }
            // Records the tag in the scope so that RequestTags.cancelAll can cancel the scope's
            // requests later; a null scope or null tag list records nothing.
            if(scope != null && scope.getRequestTags() != null) {
                scope.getRequestTags().addTag(tag);
            }
            requestQueue.add(request);
        }
    }

    public void retainRequest(Request<?> request) {
        synchronized (RequestManager.class) {
            if (retainedRequests == null) {
                retainedRequests = new HashSet<>();
            }
            retainedRequests.add(request);
        }
    }

    private RequestQueue createRequestQueue(Context context) {
        RequestQueue requestQueue = null;
        if(ApplicationBase.baseUrl.startsWith("https")) {
            DefaultTrustStrategy trustStrategy = new DefaultTrustStrategy(this);
            try {
                // The socket factory uses DefaultTrustStrategy for certificates and
                // browser-compatible hostname matching, and is registered only for the https
                // scheme on port 443.
                cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory socketFactory = new cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory(trustStrategy, cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
                cz.msebera.android.httpclient.conn.scheme.SchemeRegistry registry = new cz.msebera.android.httpclient.conn.scheme.SchemeRegistry();
                registry.register(new cz.msebera.android.httpclient.conn.scheme.Scheme("https", 443, socketFactory));
                PoolingClientConnectionManager connection = new PoolingClientConnectionManager(registry);
                cz.msebera.android.httpclient.impl.client.DefaultHttpClient client = new cz.msebera.android.httpclient.impl.client.DefaultHttpClient(connection);
                // The application context is used because the queue outlives any single screen
                // that calls enqueue.
                requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HttpStackAdapter(client));
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (UnrecoverableKeyException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }
        } else {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new OkHttpStack());
        }

        return requestQueue;
    }

    /**
     * Returns the requests the filter matched, which are the ones the queue was asked to cancel.
     * Returns null rather than an empty set when no queue exists yet.
     */
    public Set<Request<?>> cancelAll() {
        synchronized (RequestManager.class) {
            if (requestQueue != null) {
                CancelAllFilter filter = new CancelAllFilter(this, null);
                requestQueue.cancelAll(filter);
                return filter.matched;
            }
        }
        return null;
    }

    /**
     * Returns null when no queue exists or the tag is null or empty, so an empty tag never cancels
     * everything.
     */
    public Set<Request<?>> cancelByTag(String tag) {
        synchronized (RequestManager.class) {
            if (requestQueue != null && !TextUtils.isEmpty(tag)) {
                CancelAllFilter filter = new CancelAllFilter(this, tag);
                requestQueue.cancelAll(filter);
                return filter.matched;
            }
        }
        return null;
    }

    /**
     * Keeps insertion order. For a duplicate name the last value wins but the first position is
     * kept: (a=1, b=2, a=3) gives {a=3, b=2}. No arguments give an empty map, and a null pair
     * throws.
     */
    public static LinkedHashMap<String, String> buildParams(NameValuePair... params) {
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        for (NameValuePair pair : params) {
            hashMap.put(pair.name, pair.value);
        }
        return hashMap;
    }

}
