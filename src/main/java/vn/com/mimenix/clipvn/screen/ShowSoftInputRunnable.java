/*
 * Runnable that focuses the OTP input as if touched and asks the input method manager directly to
 * show the soft keyboard for it.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.inputmethod.InputMethodManager;

class ShowSoftInputRunnable implements Runnable{
    final RegisterOtpFragment owner;

    ShowSoftInputRunnable(RegisterOtpFragment registerOtpFragment) {
        owner = registerOtpFragment;
    }

    @Override
    public void run() {
        // The fragment must still be attached when this runs, since getActivity supplies the input
        // method service.
        owner.otpInput.requestFocusFromTouch();
        ((InputMethodManager) owner.getActivity().getSystemService("input_method")).showSoftInput(owner.otpInput, 0);
    }
}
