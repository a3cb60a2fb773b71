/*
 * Runnable that gives the reset-password OTP field focus as if it were touched, then shows the
 * soft keyboard with no flags. getActivity must be non-null when it runs.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowOtpKeyboardRunnable implements Runnable {
	final ResetPasswordFragment fragment;

	ShowOtpKeyboardRunnable(ResetPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.otpEdit.requestFocusFromTouch();
		InputMethodManager lManager = (InputMethodManager)
				fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		lManager.showSoftInput(fragment.otpEdit, 0);
	}
}
