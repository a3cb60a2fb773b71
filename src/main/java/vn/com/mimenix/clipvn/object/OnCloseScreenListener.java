/*
 * Close callback with no arguments, kept apart from OnCloseSDKListener though shaped alike.
 */
package vn.com.mimenix.clipvn.object;

public interface OnCloseScreenListener {
    void onClose();
}
