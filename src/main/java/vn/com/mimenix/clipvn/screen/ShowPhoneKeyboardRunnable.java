/*
 * Posted 300 ms after an empty email is rejected. It focuses the phone field as if it had been
 * touched and asks the input method manager to show the soft keyboard for it.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.inputmethod.InputMethodManager;

class ShowPhoneKeyboardRunnable implements Runnable {
    final PhoneUpdateFragment fragment;

    ShowPhoneKeyboardRunnable(PhoneUpdateFragment phoneUpdateFragment) {
        this.fragment = phoneUpdateFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.phoneField.requestFocusFromTouch();
        ((InputMethodManager) this.fragment.getActivity().getSystemService("input_method")).showSoftInput(this.fragment.phoneField, 0);
    }
}
