/*
 * When a time string arrives, sends a CONFIRM_PHONE token request stamped with that time and with
 * verified set to false. The request is built from the old phone, OTP, device id and new phone
 * held on owner.owner.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.object.OnTimeListener;

class ConfirmPhoneListener implements OnTimeListener {

    final ChangePhoneHandler owner;

    ConfirmPhoneListener(ChangePhoneHandler owner) {

        this.owner = owner;
    }

    @Override
    public void onResult(String time) {

        TokenRequestHandler refreshTokenRequest = new TokenRequestHandler(owner.owner.activity);
        refreshTokenRequest.setDeviceKey("CONFIRM_PHONE");
        refreshTokenRequest.setEmail(owner.owner.oldPhone);
        refreshTokenRequest.setPhone(owner.owner.otp);
        refreshTokenRequest.setSecret(owner.owner.deviceId);
        refreshTokenRequest.setRequestTime(time);
        refreshTokenRequest.setVerified(false);
        refreshTokenRequest.setLocale(owner.owner.newPhone);
        refreshTokenRequest.refreshToken();
    }
}
