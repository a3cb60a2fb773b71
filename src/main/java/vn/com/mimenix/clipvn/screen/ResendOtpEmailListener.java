/*
 * Once a timestamp arrives, sends a ChangeEmailRequest flagged as a resend with the type "resend
 * otp email". Its contact is the account's identity-card value and its email is the owner's
 * contact. Both values are read when the timestamp arrives, not when the listener is created.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.ChangeEmailRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class ResendOtpEmailListener implements OnTimeListener {
    final ConfirmPaymentClickListener listener;

    ResendOtpEmailListener(ConfirmPaymentClickListener confirmPaymentClickListener) {
        this.listener = confirmPaymentClickListener;
    }

    @Override // vn.com.mimenix.clipvn.object.OnTimeListener
    public void onResult(String timeStamp) {
        ChangeEmailRequest changeEmailRequest = new ChangeEmailRequest(this.listener.owner.activity);
        changeEmailRequest.setContact(VegaSdkManager.getInstance().account.mIdentity_Card);
        changeEmailRequest.setResend(true);
        changeEmailRequest.setRequestTime(timeStamp);
        changeEmailRequest.setEmail(this.listener.owner.contact);
        changeEmailRequest.setType("resend otp email");
        changeEmailRequest.execute();
    }
}
