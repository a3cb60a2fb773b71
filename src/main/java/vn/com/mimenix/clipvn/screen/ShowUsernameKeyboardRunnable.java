/*
 * Focuses the username field and opens the soft keyboard on it. Focus comes first because
 * showSoftInput acts on the focused view. Needs an attached fragment for getActivity().
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowUsernameKeyboardRunnable implements Runnable
{
	final ConvertAccountFragment host;

	ShowUsernameKeyboardRunnable(ConvertAccountFragment fragment)
	{
		host = fragment;
	}

	@Override
	public void run()
	{
		host.usernameInput.requestFocusFromTouch();
		InputMethodManager lManager = (InputMethodManager)host.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		lManager.showSoftInput(host.usernameInput, 0);
	}
}
