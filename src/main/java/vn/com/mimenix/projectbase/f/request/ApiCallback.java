package vn.com.mimenix.projectbase.f.request;

/**
 * onStart runs synchronously inside ApiRequestBuilder.send, before the request is enqueued.
 */
public interface ApiCallback {

    /**
     * before api request sending to server throught internet
     */
    void onStart();

    /**
     * called when the request failed
     *
     * @param error error message
     */
    void onError(String error);
}
