/*
 * Receives an account request's result code, message and account object.
 */
package vn.com.mimenix.clipvn.object;

public interface OnVegaIDGetAccountInfoListener {
    void onReceived(int code, String message, VegaIDAccountObject account);
}
