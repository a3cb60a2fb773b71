/*
 * Runnable that gives the register OTP input focus as if it were touched, then asks the input
 * method manager to show the soft keyboard with no flags. getActivity must be non-null when it
 * runs.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
	final ConfirmRegisterFragment fragment;

	ShowKeyboardRunnable(ConfirmRegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.otpInput.requestFocusFromTouch();
		InputMethodManager lManager = (InputMethodManager)
				fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		lManager.showSoftInput(fragment.otpInput, 0);
	}
}
