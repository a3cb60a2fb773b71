/*
 * Focuses the OTP field of the email confirmation fragment and then opens the soft keyboard for
 * it.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ConfirmEmailOtpKeyboardRunnable implements Runnable {
    final ConfirmEmailRegisterFragment holder;

    ConfirmEmailOtpKeyboardRunnable(ConfirmEmailRegisterFragment holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // showSoftInput acts only on a focused view, so focus is requested first.
        holder.otpInput.requestFocusFromTouch();
        // getActivity() returns null once the fragment is detached, and then this line throws, so
        // it must run while attached.
        InputMethodManager keyboard = (InputMethodManager) holder.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(holder.otpInput, 0);
    }
}
