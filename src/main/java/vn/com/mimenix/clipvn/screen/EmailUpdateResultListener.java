/*
 * After the timestamp arrives, sends a ChangeEmailRequest marked as a resend with type "update
 * email". It uses the account's mIdentity_Card as the contact and the fragment's phoneNumber field
 * as the email, then executes the request.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.ChangeEmailRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class EmailUpdateResultListener implements OnTimeListener {
	final PhoneUpdateFragment fragment;

	EmailUpdateResultListener(PhoneUpdateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String requestTime) {
		ChangeEmailRequest request = new ChangeEmailRequest(fragment.activity);
		request.setContact(VegaSdkManager.getInstance().account.mIdentity_Card);
		request.setResend(true);
		request.setRequestTime(requestTime);
		request.setType("update email");
		request.setEmail(fragment.phoneNumber);
		request.execute();
	}
}
