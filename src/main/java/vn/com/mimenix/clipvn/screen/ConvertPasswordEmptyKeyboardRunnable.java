/*
 * Focuses the convert-account fragment's password field and asks the input method service to show
 * the soft keyboard for it; getActivity is dereferenced, so run needs an attached fragment.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.inputmethod.InputMethodManager;

class ConvertPasswordEmptyKeyboardRunnable implements Runnable {
    final ConvertAccountFragment fragment;

    ConvertPasswordEmptyKeyboardRunnable(ConvertAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.passwordInput.requestFocusFromTouch();
        ((InputMethodManager) this.fragment.getActivity().getSystemService("input_method")).showSoftInput(this.fragment.passwordInput, 0);
    }
}
