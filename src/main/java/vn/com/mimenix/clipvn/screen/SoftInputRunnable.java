/*
 * Focuses usernameInput in ConvertAccountFragment and opens the soft keyboard for it; flag 0
 * requests no extra show options.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.inputmethod.InputMethodManager;

class SoftInputRunnable implements Runnable {
    final ConvertAccountFragment fragment;

    SoftInputRunnable(ConvertAccountFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.usernameInput.requestFocusFromTouch();
        ((InputMethodManager) fragment.getActivity().getSystemService("input_method")).showSoftInput(fragment.usernameInput, 0);
    }
}
