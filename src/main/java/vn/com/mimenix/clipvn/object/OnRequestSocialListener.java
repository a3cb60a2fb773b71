package vn.com.mimenix.clipvn.object;

/**
 * Result of a social profile request: the profile JSON, or the error text.
 */
public interface OnRequestSocialListener {
    void onSuccess(String response);

    void onFailed(String error);
}
