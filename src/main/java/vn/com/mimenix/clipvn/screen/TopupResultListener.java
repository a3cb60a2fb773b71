/*
 * When the request time arrives, sends a ChangeAccount request with the owner's username as
 * account id and its password as token. The owner fragment is reached through the click listener's
 * owner field.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.ChangeAccount;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class TopupResultListener implements OnTimeListener
{
	final RegisterConfirmClickListener host;

	TopupResultListener(RegisterConfirmClickListener fragment)
	{
		host = fragment;
	}

	@Override
	public void onResult(String requestTime)
	{
		ChangeAccount changeAccount = new ChangeAccount(host.owner.activity);
		changeAccount.setAccountId(host.owner.username);
		changeAccount.setRequestTime(requestTime);
		changeAccount.setToken(host.owner.password);
		changeAccount.send();
	}
}
