/*
 * Once validateInput passes, disables the register button, clears the phone input and shows a
 * loading message. It then asks for the server time, and ChargeResultListener sends the charge
 * request.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class PaymentSubmitClickListener implements View.OnClickListener
{
	final RegisterPhoneFragment host;

	PaymentSubmitClickListener(RegisterPhoneFragment fragment)
	{
		host = fragment;
	}

	@Override
	public void onClick(View v)
	{
		if (host.validateInput())
		{
			// Disabling the button stops a second tap from starting another request while the
			// first one runs.
			host.registerPhoneButton.setEnabled(false);
			host.phoneInput.setText("");

			host.activity.showCancelableMessage(host.getString(R.string.loading_please), null);
			AppUrlHelper.requestTimestamp(host.activity, new ChargeResultListener(this));
		}
	}
}
