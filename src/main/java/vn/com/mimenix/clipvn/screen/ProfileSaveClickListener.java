/*
 * Once validateOtp passes, shows a loading message and requests the server time;
 * CodeResultListener then sends the OTP request. Invalid input starts nothing.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class ProfileSaveClickListener implements View.OnClickListener
{
	final RegisterOtpFragment host;

	ProfileSaveClickListener(RegisterOtpFragment fragment)
	{
		host = fragment;
	}

	@Override
	public void onClick(View v)
	{
		if (host.validateOtp())
		{
			host.activity.showCancelableMessage(host.getString(R.string.loading_please), null);
			AppUrlHelper.requestTimestamp(host.activity, new CodeResultListener(this));
		}
	}
}
