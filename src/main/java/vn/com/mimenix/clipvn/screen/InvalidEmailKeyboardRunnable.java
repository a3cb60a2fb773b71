/*
 * Focuses UpdatePhoneFragment's phone input, even in touch mode, and then asks the input method
 * manager to show the soft keyboard on it.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class InvalidEmailKeyboardRunnable implements Runnable {
	final UpdatePhoneFragment fragment;

	InvalidEmailKeyboardRunnable(UpdatePhoneFragment UpdatePhoneFragment) {
		fragment = UpdatePhoneFragment;
	}

	public void run() {
		fragment.phoneInput.requestFocusFromTouch();
		// getActivity must be non-null when this runs, or it throws.
		InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(fragment.phoneInput, 0);
	}

}
