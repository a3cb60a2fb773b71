/*
 * Click callback carrying an int position, unlike Android's View.OnClickListener.
 */
package vn.com.mimenix.clipvn.object;

public interface OnClickListener {
    void onClick(int position);
}
