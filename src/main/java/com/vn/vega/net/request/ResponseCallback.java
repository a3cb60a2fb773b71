package com.vn.vega.net.request;

/**
 * Result of an ApiRequest, called on the main thread: onStart before the call, then onFinish with
 * the parsed answer or onError.
 */
public interface ResponseCallback<T> {
    void onStart();

    void onFinish(T response);

    void onError(Throwable e);
}
