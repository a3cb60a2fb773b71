/*
 * When the timestamp arrives, this listener starts a token refresh for the "get balance" request
 * through a TokenRequestHandler on the owner's activity.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.TokenRequestHandler;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class TotalPayTokenRefreshListener implements OnTimeListener
{
	final TotalPayCallback host;

	TotalPayTokenRefreshListener(TotalPayCallback fragment)
	{
		host = fragment;
	}

	@Override
	public void onResult(String requestTime)
	{
		TokenRequestHandler tokenRequestHandler = new TokenRequestHandler(host.owner.activity, null, "get balance");
		// The balance asked again after the refresh answers to the header's TotalPayCallback.
		tokenRequestHandler.setListener(host.owner.avatarLoadListener);
		// Called after setListener so the refresh result has a listener to reach.
		tokenRequestHandler.refreshToken();
	}
}
