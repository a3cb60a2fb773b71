/*
 * Resend OTP handler. It disables the resend button and schedules RegisterOtpResendEnableRunnable
 * to enable it after 1500 ms. It then shows a loading message and requests a timestamp, which
 * ReportListener receives.
 */
package vn.com.mimenix.clipvn.screen;

import android.os.Handler;
import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class RegisterOtpResendClickListener implements View.OnClickListener
{
	final RegisterOtpFragment host;

	RegisterOtpResendClickListener(RegisterOtpFragment fragment)
	{
		host = fragment;
	}

	@Override
	public void onClick(View v)
	{
		host.resendButton.setEnabled(false);

		new Handler().postDelayed(new RegisterOtpResendEnableRunnable(this), 1500l);

		host.activity.showCancelableMessage(host.getString(R.string.loading_please), null);
		AppUrlHelper.requestTimestamp(host.activity, new ReportListener(this));
	}
}
