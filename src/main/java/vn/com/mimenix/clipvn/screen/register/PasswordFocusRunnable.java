/*
 * Task that gives the login fragment's password field focus as if touched, then asks the input
 * method manager to show the soft keyboard for that field.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class PasswordFocusRunnable implements Runnable {

    final NhacLoginFragment fragment;

    PasswordFocusRunnable(NhacLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.passwordInput.requestFocusFromTouch();
        InputMethodManager lManager = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first so the field can take the keyboard's input; flag 0 passes none
        // of the implicit or forced options.
        lManager.showSoftInput(fragment.passwordInput, 0);
    }
}
