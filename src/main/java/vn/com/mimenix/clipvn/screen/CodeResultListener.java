/*
 * Receives the server time from the timestamp request started by ProfileSaveClickListener. It then
 * sends a SaltRequest in mode 26 carrying the host's phoneOrEmail as phone number and user name,
 * plus the entered otpCode.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class CodeResultListener implements OnTimeListener
{
	final ProfileSaveClickListener host;

	CodeResultListener(ProfileSaveClickListener fragment)
	{
		host = fragment;
	}

	@Override
	public void onResult(String requestTime)
	{
		SaltRequest saltRequest = new SaltRequest(host.host.activity);
		saltRequest.setPhoneNumber(host.host.phoneOrEmail);
		saltRequest.setOtpCode(host.host.otpCode);
		saltRequest.setRequestTime(requestTime);
		saltRequest.setUserName(host.host.phoneOrEmail);
		saltRequest.setRequestMode(26);
		saltRequest.execute();
	}
}
