/*
 * On the timestamp result, sends an unconfirmed ChangeMobile request. The account's mIdentity_Card
 * is set as the new mobile and the fragment's phoneNumber as the old mobile.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.ChangeMobile;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class IdentityUpdateResultListener implements OnTimeListener {
	final PhoneUpdateFragment fragment;

	IdentityUpdateResultListener(PhoneUpdateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String requestTime) {
		ChangeMobile request = new ChangeMobile(fragment.activity);
		request.setNewMobile(VegaSdkManager.getInstance().account.mIdentity_Card);
		request.setConfirmed(false);
		request.setRequestTime(requestTime);
		request.setOldMobile(fragment.phoneNumber);
		request.changeMobile();
	}
}
