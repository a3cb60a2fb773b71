/*
 * Submits the forgot-password form from the keyboard by clicking the continue button on the Done
 * or Search action, or on an Enter key press.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SubmitOnEnterListener implements TextView.OnEditorActionListener {
	final ForgotPasswordFragment owner;

	SubmitOnEnterListener(ForgotPasswordFragment fragment) {
		owner = fragment;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId,
			KeyEvent event) {
		// Only the key-down half of an Enter press matches, so one press clicks once rather than
		// twice.
		if ((actionId == EditorInfo.IME_ACTION_DONE)
				|| (actionId == EditorInfo.IME_ACTION_SEARCH)
				|| ((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event
						.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
			this.owner.continueButton.performClick();
		}
		// Returns true on every path, so the framework treats every editor action as handled, even
		// ones that did not click.
		return true;
	}
}
