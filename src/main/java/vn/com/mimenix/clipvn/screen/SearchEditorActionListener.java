/*
 * Lets the OTP field on the register confirm screen submit from the keyboard: Done, Search or an
 * Enter key press clicks the complete button when the OTP validates.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final ConfirmRegisterFragment owner;

	SearchEditorActionListener(ConfirmRegisterFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE
				|| actionId == EditorInfo.IME_ACTION_SEARCH
				|| event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			if (owner.validateOtp()) {
				owner.completeButton.performClick();
			}
		}
		// Returning true consumes every editor action, including those that did not submit.
		return true;
	}
}
