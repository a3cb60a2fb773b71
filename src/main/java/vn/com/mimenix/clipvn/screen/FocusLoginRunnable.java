/*
 * Focuses the email field and opens the soft keyboard on it, after requesting focus so that
 * showSoftInput targets that field.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

class FocusLoginRunnable implements Runnable
{
	final LoginFragment host;

	FocusLoginRunnable(LoginFragment fragment)
	{
		host = fragment;
	}

	@Override
	public void run()
	{
		// Any exception, such as a null activity after the fragment is detached, is logged and
		// dropped, so a late run leaves the screen unchanged.
		try
		{
			host.emailField.requestFocusFromTouch();

			InputMethodManager lManager = (InputMethodManager)host.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			lManager.showSoftInput(host.emailField, 0);
		}
		catch (Exception e)
		{
			Log.e("Error Login", e.toString());
		}

	}
}
