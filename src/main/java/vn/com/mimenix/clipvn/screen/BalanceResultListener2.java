package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.TokenRequestHandler;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class BalanceResultListener2 implements OnTimeListener
{
	final TotalPayCallback host;

	BalanceResultListener2(TotalPayCallback fragment)
	{
		host = fragment;
	}

	@Override
	public void onResult(String requestTime)
	{
		TokenRequestHandler tokenRequestHandler = new TokenRequestHandler(host.owner.activity, null, "get balance");
		// The balance asked again after the refresh answers to the header's TotalPayCallback.
		tokenRequestHandler.setListener(host.owner.avatarLoadListener);
		tokenRequestHandler.refreshToken();
	}
}
