/*
 * Reports a code and message; requestOtp uses -404 for connection failures.
 */
package vn.com.mimenix.cliptvsdk.callback;

public interface ResultCallback {
    void onResult(int code, String message);
}
