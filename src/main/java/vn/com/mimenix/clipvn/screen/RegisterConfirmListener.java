/*
 * When the timestamp arrives, sends an OTP verification for the fragment's registration email with
 * the code that was validated on click. The fixed values are type "2", remove flag "0", verify
 * type "1", device id "register normal" and not confirmed; the reply goes to the fragment's
 * clickListener.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.VerifyOtpRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class RegisterConfirmListener implements OnTimeListener {
    final ResendOtpClickListener listener;

    RegisterConfirmListener(ResendOtpClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String result) {
        VerifyOtpRequest request = new VerifyOtpRequest(listener.fragment.activity);
        request.setType("2");
        request.setRemoveFlag("0");
        request.setRequestTime(result);
        request.setDeviceId("register normal");
        request.setEmail(listener.fragment.email);
        request.setConfirmed(false);
        request.setOtp(listener.fragment.otpCode);
        request.setVerifyType("1");
        request.setListener(listener.fragment.clickListener);
        request.sendVerifyOtp();
    }
}
