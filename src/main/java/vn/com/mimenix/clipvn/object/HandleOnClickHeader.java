/*
 * Callback for a header item click, passing one expanded flag.
 */
package vn.com.mimenix.clipvn.object;

public interface HandleOnClickHeader {
    void OnClickItemHeader(boolean expanded);
}
