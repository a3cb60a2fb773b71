/*
 * Once a server timestamp arrives, builds an EmailVerifyRequest marked as confirmed and sends it.
 * The request is filled from state on the screen reached through ConfirmUpdateClickListener and
 * from the current account's mIdentity_Card.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.EmailVerifyRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class EmailVerifyTimeListener implements OnTimeListener {
    final ConfirmUpdateClickListener owner;

    EmailVerifyTimeListener(ConfirmUpdateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String timestamp) {
        EmailVerifyRequest emailVerifyRequest = new EmailVerifyRequest(this.owner.owner.activity);
        emailVerifyRequest.setMobile(this.owner.owner.phoneOrEmail);
        emailVerifyRequest.setConfirmed(true);
        emailVerifyRequest.setEmail(this.owner.owner.otpCode);
        emailVerifyRequest.setRequestTime(timestamp);
        emailVerifyRequest.setCode(VegaSdkManager.getInstance().account.mIdentity_Card);
        emailVerifyRequest.sendVerifyEmail();
    }
}
