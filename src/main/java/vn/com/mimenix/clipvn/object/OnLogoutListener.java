/*
 * Callback that receives the logout result as one message string.
 */
package vn.com.mimenix.clipvn.object;

public interface OnLogoutListener {
    void onResult(String message);
}
