package vn.com.mimenix.clipvn.network;

/**
 * Interface for delivering parsed responses and errors.
 */
public interface ResponseDelivery {
    /**
     * Delivers a response for the given request.
     */
    public void postResponse(Request<?> request, ApiResponse<?> response);

    /**
     * Delivers a response for the given request, together with the provided Runnable.
     */
    public void postResponseWithCallback(Request<?> request, ApiResponse<?> response, Runnable runnable);

    /**
     * Posts an error for the given request.
     */
    public void postError(Request<?> request, RequestError error);
}
