/*
 * Callback with no arguments, invoked for a back action.
 */
package vn.com.mimenix.clipvn.object;

public interface OnBackListener {
    void onBack();
}
