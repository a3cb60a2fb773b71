/*
 * When the server timestamp arrives, sends a one-time code for the owning fragment's email through
 * SendOtp. The email goes in the phone-number field, with country code "0", OTP type "2" and
 * resend false.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.SendOtp;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class ResendOtpListener implements OnTimeListener {

    final ResendPasswordClickListener owner;

    ResendOtpListener(ResendPasswordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String requestTime) {
        SendOtp sendOtp = new SendOtp(owner.owner.activity);
        sendOtp.setPhoneNumber(owner.owner.email);
        sendOtp.setSessionKey("resend otp email");
        sendOtp.setCountryCode("0");
        sendOtp.setOtpType("2");
        sendOtp.setRequestTime(requestTime);
        sendOtp.setResend(false);
        sendOtp.sendOtp();
    }
}
