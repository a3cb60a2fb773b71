package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

/**
 * Focuses the password field and shows the keyboard on it: the login screen's, or the change
 * password screen's new password (posted with a delay from the length check). Focus is requested
 * first because showSoftInput acts on the focused view.
 */
class ShowPasswordKeyboardRunnable implements Runnable
{
	final LoginFragment host;
	final ChangePasswordFragment owner;

	ShowPasswordKeyboardRunnable(LoginFragment fragment)
	{
		host = fragment;
		owner = null;
	}

	ShowPasswordKeyboardRunnable(ChangePasswordFragment owner) {
		this.host = null;
		this.owner = owner;
	}

	@Override
	public void run()
	{
		if (owner != null) {
			owner.newPasswordField.requestFocusFromTouch();
			InputMethodManager lManager = (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			lManager.showSoftInput(owner.newPasswordField, 0);
			return;
		}
		host.passwordField.requestFocusFromTouch();
		InputMethodManager lManager = null;
		try
		{
			lManager = (InputMethodManager)host.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			lManager.showSoftInput(host.passwordField, 0);
		}
		catch (Exception e)
		{
			Log.e("Error Login", e.toString());
		}


	}
}
