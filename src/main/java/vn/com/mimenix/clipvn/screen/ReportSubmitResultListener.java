/*
 * Timestamp callback for GameOtpConfirmClickListener. It executes a SaltRequest in mode 26 with
 * the OTP code entered in GameRegisterOtpFragment.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class ReportSubmitResultListener implements OnTimeListener {
    final GameOtpConfirmClickListener owner;

    ReportSubmitResultListener(GameOtpConfirmClickListener owner) {

        this.owner = owner;
    }

    @Override
    public void onResult(String requestTime) {
        SaltRequest saltRequest = new SaltRequest(owner.owner.activity);
        saltRequest.setPhoneOrEmail(owner.owner.phoneOrEmail);
        saltRequest.setOtpCode(owner.owner.otpCode);
        // The same phone or email value is sent both as the contact and as the account name.
        saltRequest.setAccountName(owner.owner.phoneOrEmail);
        saltRequest.setRequestMode(26);
        saltRequest.setRequestTime(requestTime);
        saltRequest.execute();
    }
}
