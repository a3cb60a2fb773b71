/*
 * Focuses the full-name field and opens the soft keyboard on it. Focus comes first because
 * showSoftInput acts on the focused view. Needs an attached fragment for getActivity().
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowFullNameKeyboardRunnable implements Runnable
{
	final UpdateAccountInfoFragment host;

	ShowFullNameKeyboardRunnable(UpdateAccountInfoFragment fragment)
	{
		host = fragment;
	}

	@Override
	public void run()
	{
		host.fullNameField.requestFocusFromTouch();
		InputMethodManager lManager = (InputMethodManager) host.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		lManager.showSoftInput(host.fullNameField, 0);
	}
}
