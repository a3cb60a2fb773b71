/*
 * Focuses the card code field and opens the soft keyboard on it. Focus comes first because
 * showSoftInput acts on the focused view. Needs an attached fragment for getActivity().
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowCardCodeKeyboardRunnable implements Runnable
{
	final AddCardFragment host;

	ShowCardCodeKeyboardRunnable(AddCardFragment fragment)
	{
		host = fragment;
	}

	@Override
	public void run()
	{
		host.cardCodeInput.requestFocusFromTouch();
		InputMethodManager lManager = (InputMethodManager) host.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		lManager.showSoftInput(host.cardCodeInput, 0);
	}
}
