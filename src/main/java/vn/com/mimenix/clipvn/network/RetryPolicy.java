package vn.com.mimenix.clipvn.network;

/**
 * Retry policy for a request.
 */
public interface RetryPolicy {

    /**
     * Returns the current timeout.
     */
    public int getCurrentTimeout();

    /**
     * Returns the current retry count.
     */
    public int getCurrentRetryCount();

    /**
     * Prepares for the next retry, or throws if no retry should be made.
     * @param error The error of the last attempt.
     */
    public void retry(RequestError error) throws RequestError;
}
