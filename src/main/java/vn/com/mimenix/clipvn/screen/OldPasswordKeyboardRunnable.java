/*
 * Runnable that focuses the change-password screen's old password field from touch mode and asks
 * the input method manager to show the soft keyboard on it.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class OldPasswordKeyboardRunnable implements Runnable {
	final ChangePasswordFragment fragment;

	OldPasswordKeyboardRunnable(ChangePasswordFragment changePasswordFragment) {
		fragment = changePasswordFragment;
	}

	public void run() {
		fragment.oldPasswordField.requestFocusFromTouch();
		// getActivity() is null once the fragment is detached, so this must run while the fragment
		// is still attached.
		InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(fragment.oldPasswordField, 0);
	}

}
