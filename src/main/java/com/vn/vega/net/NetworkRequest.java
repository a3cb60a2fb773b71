package com.vn.vega.net;

/**
 * Holds the callback type under the name some screens use.
 */
public class NetworkRequest {
    public interface Callback<T> extends com.vn.vega.net.request.ResponseCallback<T> {
    }
}
