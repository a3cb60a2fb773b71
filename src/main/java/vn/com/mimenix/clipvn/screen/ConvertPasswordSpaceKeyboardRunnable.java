/*
 * When run, it focuses the convert-account fragment's password input, leaving touch mode if
 * needed, then asks the input method manager to show the soft keyboard for that field with no
 * flags.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ConvertPasswordSpaceKeyboardRunnable implements Runnable {
    final ConvertAccountFragment fragment;

    ConvertPasswordSpaceKeyboardRunnable(ConvertAccountFragment convertAccountFragment) {
        this.fragment = convertAccountFragment;
    }

    @Override
    public void run() {
        this.fragment.passwordInput.requestFocusFromTouch();
        ((InputMethodManager) this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.fragment.passwordInput, 0);
    }
}
