/*
 * Once a request time arrives, sends an OtpVerifyRequest for the owning request's phone to verify
 * the OTP.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.list.ApiResponse;

class UpdateProfileListener implements OnTimeListener {
    final ActionResultCallback owner;
    final ApiResponse response;

    UpdateProfileListener(ActionResultCallback owner, ApiResponse response) {
        super();
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onResult(String requestTime) {
        OtpVerifyRequest request = new OtpVerifyRequest(owner.owner.activity);
        // The earlier response's data becomes the device token, and the owner's otpCode is sent
        // through setPassword.
        request.setDeviceToken(response.data);
        request.setPassword(owner.owner.otpCode);
        request.setRequestTime(requestTime);
        request.setPhone(owner.owner.phone);
        request.verifyOtp();
    }
}
