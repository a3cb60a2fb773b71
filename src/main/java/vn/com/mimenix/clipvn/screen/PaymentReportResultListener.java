/*
 * Sends the OTP verification for the register confirm screen once a server timestamp arrives,
 * filling a VerifyOtpRequest from the screen's contact and OTP code.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.VerifyOtpRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class PaymentReportResultListener implements OnTimeListener {
	final ConfirmRegisterFragment owner;

	PaymentReportResultListener(ConfirmRegisterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String result) {
		VerifyOtpRequest verifyOtpRequest = new VerifyOtpRequest(owner.activity);
		verifyOtpRequest.setType("2");
		verifyOtpRequest.setRemoveFlag("0");
		verifyOtpRequest.setEmail(owner.contact);
		verifyOtpRequest.setConfirmed(false);
		verifyOtpRequest.setRequestTime(result);
		verifyOtpRequest.setOtp(owner.otpCode);
		// The screen's requestCallback receives the reply; every field, including verify type "1",
		// is set before sendVerifyOtp.
		verifyOtpRequest.setListener(owner.requestCallback);
		verifyOtpRequest.setVerifyType("1");
		verifyOtpRequest.sendVerifyOtp();
	}
}
