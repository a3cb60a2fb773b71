package vn.com.mimenix.clipvn.object;

public interface OnCheckReviewListener {
    /**
     * Receives the review check: code, message and the review flag from data.
     */
    void onResultReview(int code, String message, int data);
}
