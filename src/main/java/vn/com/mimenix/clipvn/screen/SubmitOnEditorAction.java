/*
 * Editor action listener for the change-password form. On a search or done action, or an Enter key
 * press, it logs an analytics event and calls the fragment's submit.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import vn.com.mimenix.clipvn.helper.AnalyticsHelper;

class SubmitOnEditorAction implements TextView.OnEditorActionListener {
	final ChangePasswordFragment fragment;

	SubmitOnEditorAction(ChangePasswordFragment changePasswordFragment) {
		fragment = changePasswordFragment;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// event is null for plain IME actions, hence the null check; the method returns true on
		// every path, so the action is consumed even when nothing is submitted, such as on Enter
		// key up.
		if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
				|| event != null && event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			AnalyticsHelper.trackEvent("UPDATE_PASS", "START", "");
			fragment.submit();
		}
		return true;
	}
}
