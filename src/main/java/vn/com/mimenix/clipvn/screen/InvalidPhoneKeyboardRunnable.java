/*
 * Runnable that focuses the update-phone screen's phone field from touch mode and asks the input
 * method manager to show the soft keyboard for it.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class InvalidPhoneKeyboardRunnable implements Runnable {
	final UpdatePhoneFragment fragment;

	InvalidPhoneKeyboardRunnable(UpdatePhoneFragment UpdatePhoneFragment) {
		fragment = UpdatePhoneFragment;
	}

	public void run() {
		fragment.phoneInput.requestFocusFromTouch();
		// getActivity() is null when the fragment is detached, so this must run while the fragment
		// is attached.
		InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(fragment.phoneInput, 0);
	}

}
