/*
 * Puts focus back on the new-password field of the change-password screen using touch-mode focus,
 * then asks the input method manager to show the soft keyboard for it.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class PasswordMismatchKeyboardRunnable implements Runnable {
	final ChangePasswordFragment owner;

	PasswordMismatchKeyboardRunnable(ChangePasswordFragment fragment) {
		owner = fragment;
	}

	@Override
	public void run() {
		owner.newPasswordField.requestFocusFromTouch();
		((InputMethodManager) owner.getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE))
				.showSoftInput(owner.newPasswordField, 0);
	}
}
