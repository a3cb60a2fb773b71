/*
 * Once a request time arrives, sends the host's social info through a SocialInfoRequester stamped
 * with that time. The reply goes to the host's facebookCallback field.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.SocialInfoRequester;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class ConfirmResultListener implements OnTimeListener
{
	final UserDetailFragment host;

	ConfirmResultListener(UserDetailFragment fragment)
	{
		host = fragment;
	}

	@Override
	public void onResult(String result)
	{
		SocialInfoRequester socialInfoRequester = new SocialInfoRequester(host.activity);
		socialInfoRequester.setCallback(host.facebookCallback);
		socialInfoRequester.setRequestTime(result);
		socialInfoRequester.sendSocialInfo();
	}
}
