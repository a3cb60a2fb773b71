/*
 * Once the timestamp arrives, fills a MobileVerifier from the fragment's fields and sends the
 * verify-mobile call, with the fragment itself as encryptor and finish-on-result turned off.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.MobileVerifier;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class ForgotPassResultListener implements OnTimeListener {
	final ConfirmUpdateInfoFragment fragment;

	ForgotPassResultListener(ConfirmUpdateInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String requestTime) {
		MobileVerifier verifier = new MobileVerifier(fragment.activity);
		// Fields map across: contact goes in as the old phone, newOtp as the otp, oldOtp as the
		// device id and cmt as the new phone.
		verifier.setOldPhone(fragment.contact);
		verifier.setEncryptor(fragment);
		verifier.setOtp(fragment.newOtp);
		verifier.setRequestTime(requestTime);
		verifier.setFinishOnResult(false);
		verifier.setDeviceId(fragment.oldOtp);
		verifier.setNewPhone(fragment.cmt);
		verifier.sendVerifyMobile();
	}
}
