package vn.com.mimenix.clipvn.network;

/**
 * Base of the requests of this package: method, url, error listener, and the two steps a request
 * defines (parse the network response, deliver the result).
 */
public abstract class Request<T> {
    private final int method;
    private final String url;
    private final ApiResponse.ErrorListener errorListener;

    public Request(int method, String url, ApiResponse.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    protected abstract ApiResponse<T> parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(T response);
}
