/*
 * Callback for a list item click, given the item's position.
 */
package vn.com.mimenix.clipvn.object;

public interface HandleOnClickListItem {
    void OnClick(int position);
}
