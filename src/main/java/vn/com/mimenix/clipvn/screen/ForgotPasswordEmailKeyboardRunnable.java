/*
 * Runnable that focuses the forgot-password screen's email field from touch mode and asks the
 * input method manager to show the soft keyboard on it.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ForgotPasswordEmailKeyboardRunnable implements Runnable {
	final ForgotPasswordFragment fragment;

	ForgotPasswordEmailKeyboardRunnable(ForgotPasswordFragment ForgotPasswordFragment) {
		fragment = ForgotPasswordFragment;
	}

	public void run() {
		fragment.emailField.requestFocusFromTouch();
		// getActivity() is null once the fragment is detached, so this must run while the fragment
		// is still attached.
		InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(fragment.emailField, 0);
	}

}
