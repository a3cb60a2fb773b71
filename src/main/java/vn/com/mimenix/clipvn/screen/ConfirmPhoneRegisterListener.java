/*
 * Once a server timestamp arrives, sends an OTP that is not flagged as a resend to the contact
 * held by the confirm-register fragment. The OTP uses type "2", country code "0" and the timestamp
 * as its request time. SendConfirmClickListener creates this listener after asking for that
 * timestamp.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.SendOtp;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class ConfirmPhoneRegisterListener implements OnTimeListener {
    final SendConfirmClickListener listener;

    ConfirmPhoneRegisterListener(SendConfirmClickListener sendConfirmClickListener) {
        this.listener = sendConfirmClickListener;
    }

    @Override // vn.com.mimenix.clipvn.object.OnTimeListener
    public void onResult(String timeStamp) {
        SendOtp sendOtp = new SendOtp(this.listener.outer.activity);
        sendOtp.setPhoneNumber(this.listener.outer.contact);
        sendOtp.setSessionKey("confirm register phone");
        sendOtp.setCountryCode("0");
        sendOtp.setOtpType("2");
        sendOtp.setRequestTime(timeStamp);
        sendOtp.setResend(false);
        sendOtp.sendOtp();
    }
}
