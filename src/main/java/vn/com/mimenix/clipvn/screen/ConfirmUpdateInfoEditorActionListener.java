/*
 * Keyboard action listener that submits the fragment's OTP on the Search or Done action, or on an
 * Enter key-down event.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ConfirmUpdateInfoEditorActionListener implements TextView.OnEditorActionListener {
	final ConfirmUpdateInfoFragment fragment;

	ConfirmUpdateInfoEditorActionListener(ConfirmUpdateInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// For plain IME actions event can be null, so it is checked before its action and key code
		// are read.
		if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
				|| (event != null && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode()
				== KeyEvent.KEYCODE_ENTER))) {
			fragment.submitOtp();
		}
		// Returns true for every action, even when nothing was submitted, so the editor's default
		// handling never runs.
		return true;
	}
}
