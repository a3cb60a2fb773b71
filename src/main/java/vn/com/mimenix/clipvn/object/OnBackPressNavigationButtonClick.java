/*
 * Single click callback with no arguments; implementers act in onClick.
 */
package vn.com.mimenix.clipvn.object;

public interface OnBackPressNavigationButtonClick {
    void onClick();
}
