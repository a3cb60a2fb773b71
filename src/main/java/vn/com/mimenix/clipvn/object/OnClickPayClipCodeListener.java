/*
 * Click callback with no arguments; its single onClick method takes nothing.
 */
package vn.com.mimenix.clipvn.object;

public interface OnClickPayClipCodeListener {
    void onClick();
}
