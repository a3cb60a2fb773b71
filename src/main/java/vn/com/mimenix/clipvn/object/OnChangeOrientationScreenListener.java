/*
 * Callback that receives one landscape flag from its caller.
 */
package vn.com.mimenix.clipvn.object;

public interface OnChangeOrientationScreenListener {
    void onChanged(boolean landscape);
}
