/*
 * Focuses the full-name field, hides the clear-address button, and opens the soft keyboard on that
 * field.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FocusFullNameRunnable implements Runnable
{
	final UpdateAccountInfoFragment host;

	FocusFullNameRunnable(UpdateAccountInfoFragment fragment)
	{
		host = fragment;
	}

	@Override
	public void run()
	{
		// Focus must come first, because showSoftInput acts on the focused view. The fragment must
		// be attached, since getActivity() returns null otherwise.
		host.fullNameField.requestFocusFromTouch();
		host.clearAddressButton.setVisibility(View.GONE);
		InputMethodManager lManager = (InputMethodManager) host.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		lManager.showSoftInput(host.fullNameField, 0);
	}
}
