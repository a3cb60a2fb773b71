/*
 * When the timestamp arrives, sends an unconfirmed email-verify request. It is built with contact
 * as the mobile, newOtp as the email, oldOtp as the otp and cmt as the code.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.EmailVerifyRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class ResendOtpResultListener implements OnTimeListener {
	final ConfirmUpdateInfoFragment fragment;

	ResendOtpResultListener(ConfirmUpdateInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String requestTime) {
		EmailVerifyRequest request = new EmailVerifyRequest(fragment.activity);
		request.setMobile(fragment.contact);
		request.setEmail(fragment.newOtp);
		request.setConfirmed(false);
		request.setRequestTime(requestTime);
		request.setOtp(fragment.oldOtp);
		request.setCode(fragment.cmt);
		request.sendVerifyEmail();
	}
}
