/*
 * Targets newOtpInput, the same field as ShowKeyboardNewOtpRunnable: touch focus comes first, then
 * the soft keyboard is shown for that field.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardOtpRunnable implements Runnable {
    final ConfirmUpdateInfoFragment fragment;

    ShowKeyboardOtpRunnable(ConfirmUpdateInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.newOtpInput.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(fragment.newOtpInput, 0);
    }
}
