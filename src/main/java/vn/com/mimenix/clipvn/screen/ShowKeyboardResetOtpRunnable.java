/*
 * Gives otpEdit on the reset password fragment touch focus and shows the soft keyboard for it;
 * getActivity() needs an attached fragment.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardResetOtpRunnable implements Runnable {
    final ResetPasswordFragment fragment;

    ShowKeyboardResetOtpRunnable(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.otpEdit.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(fragment.otpEdit, 0);
    }
}
