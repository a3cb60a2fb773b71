/*
 * Opens a web payment screen for the payment address fixed when the listener is constructed.
 */
package vn.com.mimenix.clipvn.screen;

import android.os.Bundle;
import android.view.View;

class OpenPaymentClickListener implements View.OnClickListener
{
	final RegisterPhoneFragment host;
	final String url;

	OpenPaymentClickListener(RegisterPhoneFragment fragment, String paymentUrl)
	{
		host = fragment;
		url = paymentUrl;
	}

	@Override
	public void onClick(View v)
	{
		Bundle bundle = new Bundle();
		// Each click builds a new bundle and a new fragment, so repeated taps push separate
		// screens.
		bundle.putString("url payment", url);

		WebPaymentFragment paymentFragment = new WebPaymentFragment();
		host.activity.pushFragmentWithHome(paymentFragment, bundle);
	}
}
