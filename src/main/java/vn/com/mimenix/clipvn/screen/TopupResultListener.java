package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.ChangeAccount;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class TopupResultListener implements OnTimeListener
{
	final ConfirmClickListener3 host;

	TopupResultListener(ConfirmClickListener3 fragment)
	{
		host = fragment;
	}

	@Override
	public void onResult(String requestTime)
	{
		ChangeAccount changeAccount = new ChangeAccount(host.owner.activity);
		changeAccount.setAccountId(host.owner.accountId);
		changeAccount.setRequestTime(requestTime);
		changeAccount.setToken(host.owner.accessToken);
		changeAccount.send();
	}
}
