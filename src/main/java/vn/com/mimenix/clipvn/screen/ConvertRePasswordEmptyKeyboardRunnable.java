/*
 * When run, it focuses the convert-account fragment's repeat-password input, leaving touch mode if
 * needed, then asks the input method manager to show the soft keyboard for it with no flags.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ConvertRePasswordEmptyKeyboardRunnable implements Runnable {
    final ConvertAccountFragment fragment;

    ConvertRePasswordEmptyKeyboardRunnable(ConvertAccountFragment convertAccountFragment) {
        this.fragment = convertAccountFragment;
    }

    @Override
    public void run() {
        this.fragment.rePasswordInput.requestFocusFromTouch();
        ((InputMethodManager) this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.fragment.rePasswordInput, 0);
    }
}
