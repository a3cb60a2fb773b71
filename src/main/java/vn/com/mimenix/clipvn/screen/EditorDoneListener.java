/*
 * Starts the host's login attempt from the keyboard's Search or Done action, or from a hardware
 * Enter press.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorDoneListener implements TextView.OnEditorActionListener
{
	final LoginFragment host;

	EditorDoneListener(LoginFragment fragment)
	{
		host = fragment;
	}

	@Override
	public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent)
	{
		// A null keyEvent means an IME action, so only the action id is tested then. Enter counts
		// on key down only, so key up does not start a second attempt.
		if (id == EditorInfo.IME_ACTION_SEARCH || id == EditorInfo.IME_ACTION_DONE || keyEvent != null &&
				keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
		{
			host.attemptLogin();
		}

		// true is returned for every action, so the editor's default handling never runs for this
		// field.
		return true;
	}
}
