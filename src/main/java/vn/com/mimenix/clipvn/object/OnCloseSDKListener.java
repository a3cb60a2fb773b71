/*
 * Close callback; OnCloseListener implements it by reporting an empty message.
 */
package vn.com.mimenix.clipvn.object;

public interface OnCloseSDKListener {
    void onClose();
}
