/*
 * Scroll callback that passes one boolean show flag to its receiver.
 */
package vn.com.mimenix.clipvn.object;

public interface OnScrollTabListener {
    void onScroll(boolean show);
}
