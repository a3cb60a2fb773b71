package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.MobileVerifier;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class IdentityRequestListener implements OnTimeListener {

    final ConfirmUpdateClickListener owner;

    IdentityRequestListener(ConfirmUpdateClickListener owner) {
        this.owner = owner;
    }

    /**
     * ConfirmUpdateClickListener chooses this path when CryptoUtil.matches rejects the input. The typed
     * value goes in as the old phone and the account's mIdentity_Card as the new one.
     */
    @Override
    public void onResult(String requestTime) {
        MobileVerifier verifier = new MobileVerifier(owner.owner.activity);
        verifier.setOldPhone(owner.owner.phoneOrEmail);
        verifier.setOtp(owner.owner.otpCode);
        verifier.setRequestTime(requestTime);
        verifier.setDeviceId("");
        verifier.setFinishOnResult(true);
        verifier.setNewPhone(VegaSdkManager.getInstance().account.mIdentity_Card);
        verifier.sendVerifyMobile();
    }
}
