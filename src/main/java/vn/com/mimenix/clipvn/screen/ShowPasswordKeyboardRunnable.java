package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

class ShowPasswordKeyboardRunnable implements Runnable
{
	final LoginFragment2 host;

	ShowPasswordKeyboardRunnable(LoginFragment2 fragment)
	{
		host = fragment;
	}

	@Override
	public void run()
	{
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
