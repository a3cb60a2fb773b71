/*
 * When onResult gets a time string, it rebuilds an authorize/verifyotp request from fields kept on
 * the RefreshTokenCallback's parent and sends it, and that parent's refreshListener receives the
 * reply.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.object.OnTimeListener;

class ConfirmAccountListener implements OnTimeListener {
	final RefreshTokenCallback parent;

	ConfirmAccountListener(RefreshTokenCallback refreshTokenCallback) {
		parent = refreshTokenCallback;
	}

	@Override
	public void onResult(String timestamp) {
		VerifyOtpRequest request = new VerifyOtpRequest(parent.parent.activity);
		request.setType(parent.parent.avatar);
		request.setRemoveFlag(parent.parent.nickname);

		request.setDeviceId("confirm account");
		request.setEmail(parent.parent.mobile);
		request.setConfirmed(false);
		request.setRequestTime(timestamp);
		request.setOtp(parent.parent.otpCode);
		// The verify type "2" is sent as its own parameter and also enters the signature, as do
		// the type and remove flag set above.
		request.setVerifyType("2");

		request.setListener(parent.parent.refreshListener);
		request.sendVerifyOtp();
	}
}
