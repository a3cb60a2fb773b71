/*
 * Stores the response data as the host's birthdayHint and shows it in supportText. Errors only
 * dismiss the progress indicator.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.projectbase.model.ApiError;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;

class PhoneInputCallback extends ObjectCallback
{
	final AddCardFragment host;

	PhoneInputCallback(AddCardFragment fragment)
	{
		host = fragment;
	}

	@Override
	public void onError(String error)
	{
		host.activity.dismissProgress();
	}

	@Override
	public void onResult2(boolean needsLogin, ApiError apiError, ApiResponse apiResponse)
	{
		// Dismissed before any check, so it goes away on every result.
		host.activity.dismissProgress();

		if (needsLogin)
		{
			host.birthdayHint = apiResponse.data;

			// A null or empty reply still overwrites birthdayHint but leaves the support text as
			// it was.
			if (host.birthdayHint != null && !host.birthdayHint.isEmpty())
				host.supportText.setText(host.birthdayHint);
		}
	}
}
