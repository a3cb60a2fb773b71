/*
 * Requests touch focus on oldOtpInput of the confirm update info fragment, then has the input
 * method manager show the soft keyboard for it, with flags 0.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardOldOtpRunnable implements Runnable {
    final ConfirmUpdateInfoFragment fragment;

    ShowKeyboardOldOtpRunnable(ConfirmUpdateInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.oldOtpInput.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(fragment.oldOtpInput, 0);
    }
}
