package vn.com.mimenix.projectbase.f.request;

/**
 * Told once when an answer says the session has expired (RequestManager.onSessionTimeout).
 */
public interface OnSessionTimeout {
    void onSessionTimeout();
}
