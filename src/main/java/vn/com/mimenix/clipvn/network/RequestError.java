/*
 * An exception that carries an optional NetworkResponse. The no-argument and Throwable
 * constructors leave networkResponse null, so callers must check it before use.
 */
package vn.com.mimenix.clipvn.network;

/**
 * Base exception for failed requests.
 */
public class RequestError extends Exception {
    public final NetworkResponse networkResponse;

    public RequestError() {
        networkResponse = null;
    }

    public RequestError(NetworkResponse response) {
        this.networkResponse = response;
    }

    public RequestError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}
