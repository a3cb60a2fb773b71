/*
 * Runnable that the game register OTP screen posts when the entered code has the wrong length; it
 * focuses the OTP field and shows the soft keyboard for it.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class GameOtpLengthKeyboardRunnable implements Runnable {
	final GameRegisterOtpFragment fragment;

	GameOtpLengthKeyboardRunnable(GameRegisterOtpFragment GameRegisterOtpFragment) {
		fragment = GameRegisterOtpFragment;
	}

	public void run() {
		fragment.otpInput.requestFocusFromTouch();
		InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(fragment.otpInput, 0);
	}

}
