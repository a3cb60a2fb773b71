/*
 * Task that gives the login fragment's username field focus as if touched, then asks the input
 * method manager to show the soft keyboard for that field, the same way PasswordFocusRunnable does
 * for the password.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class UsernameFocusRunnable implements Runnable {
    final NhacLoginFragment fragment;

    UsernameFocusRunnable(NhacLoginFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void run() {
        fragment.usernameInput.requestFocusFromTouch();
        InputMethodManager lManager = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getActivity() must return the attached activity when this runs, because the input method
        // service is looked up through it.
        lManager.showSoftInput(fragment.usernameInput, 0);
    }
}
