/*
 * Focuses the old-OTP input on the confirm-update screen and opens the soft keyboard for it.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class OldEmailOtpEmptyKeyboardRunnable implements Runnable {
	final ConfirmUpdateInfoFragment owner;

	OldEmailOtpEmptyKeyboardRunnable(ConfirmUpdateInfoFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Focus comes first because showSoftInput acts on the view taking input; getActivity must
		// be non-null when this runs.
		owner.oldOtpInput.requestFocusFromTouch();
		InputMethodManager lManager =
				(InputMethodManager) owner.getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
		lManager.showSoftInput(owner.oldOtpInput, 0);
	}
}
