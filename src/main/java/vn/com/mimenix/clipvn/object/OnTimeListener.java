package vn.com.mimenix.clipvn.object;

/**
 * Receives the request time that a signed request carries.
 */
public interface OnTimeListener {
    void onResult(String time);
}
