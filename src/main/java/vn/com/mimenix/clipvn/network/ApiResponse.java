package vn.com.mimenix.clipvn.network;

/**
 * Holds either a parsed result with its cache entry, or an error. isSuccess() only checks error,
 * so failure() must get a non-null error or the response reads as a success.
 */
public class ApiResponse<T> {
    public final T result;
    public final CacheEntry cacheEntry;
    public final RequestError error;

    /** Callback interface for delivering parsed responses. */
    public interface ResponseListener<T> {
        /** Called when a response is received. */
        void onResponse(T response);
    }

    /** Callback interface for delivering error responses. */
    public interface ErrorListener {
        /**
         * Called when the request failed with the given error.
         */
        void onError(RequestError error);
    }

    /**
     * Returns a successful response containing the parsed result.
     */
    public static <T> ApiResponse<T> success(T result, CacheEntry cacheEntry) {
        return new ApiResponse<T>(result, cacheEntry);
    }

    /**
     * Returns a failed response containing the given error.
     */
    public static <T> ApiResponse<T> failure(RequestError error) {
        return new ApiResponse<T>(error);
    }

    /** Returns whether this response is considered successful. */
    public boolean isSuccess() {
        return error == null;
    }


    private ApiResponse(T result, CacheEntry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    private ApiResponse(RequestError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }

    /**
     * Mutable flag, false by default; neither factory sets it.
     */
    public boolean intermediate = false;
}
