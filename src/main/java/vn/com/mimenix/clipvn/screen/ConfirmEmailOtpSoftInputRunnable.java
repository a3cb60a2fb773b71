/*
 * Runnable that gives the confirm-email fragment's OTP field focus in touch mode and asks the
 * input method manager to show the soft keyboard for it. It calls getActivity directly, so it must
 * run while the fragment is attached.
 */
package vn.com.mimenix.clipvn.screen;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

class ConfirmEmailOtpSoftInputRunnable implements Runnable {
    final ConfirmEmailRegisterFragment host;

    ConfirmEmailOtpSoftInputRunnable(ConfirmEmailRegisterFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.otpInput.requestFocusFromTouch();
        InputMethodManager inputMethodManager = (InputMethodManager) host.getActivity()
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(host.otpInput, 0);
    }

}
