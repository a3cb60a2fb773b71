package vn.com.mimenix.clipvn.object;

public interface OnTokenExpiredListener {
    /**
     * The session ended (code -213/-214); type tells which SDK call was running.
     */
    void onToken(int code, String message, TypeRefreshToken type);
}
