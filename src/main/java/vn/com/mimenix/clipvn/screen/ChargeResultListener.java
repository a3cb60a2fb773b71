/*
 * Receives the server time from the timestamp request and sends a SaltRequest in mode 2, with no
 * salt. It uses the host fragment's phoneText as both user name and phone number, reaching the
 * fragment through host.host.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class ChargeResultListener implements OnTimeListener
{
	final PaymentSubmitClickListener host;

	ChargeResultListener(PaymentSubmitClickListener fragment)
	{
		host = fragment;
	}

	@Override
	public void onResult(String requestTime)
	{
		SaltRequest saltRequest = new SaltRequest(host.host.activity);
		saltRequest.setRequestMode(2);
		saltRequest.setRequestTime(requestTime);
		saltRequest.setUserName(host.host.phoneText);
		saltRequest.setPhoneNumber(host.host.phoneText);
		saltRequest.setNeedsSalt(false);
		saltRequest.execute();
	}
}
