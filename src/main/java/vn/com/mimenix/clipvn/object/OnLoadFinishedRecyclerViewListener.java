/*
 * Callback that reports a finished load together with an int position.
 */
package vn.com.mimenix.clipvn.object;

public interface OnLoadFinishedRecyclerViewListener {
    void onFinish(int position);
}
