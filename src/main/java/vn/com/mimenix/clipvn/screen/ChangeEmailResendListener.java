/*
 * When a request time arrives, sends a change-email request marked as a resend. It uses the holder
 * fragment's activity and phoneOrEmail, and takes the contact from the SDK account's
 * mIdentity_Card.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.ChangeEmailRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class ChangeEmailResendListener implements OnTimeListener {
    final SendCodeClickListener holder;

    ChangeEmailResendListener(SendCodeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(String time) {
        ChangeEmailRequest changeEmail = new ChangeEmailRequest(this.holder.host.activity);
        changeEmail.setContact(VegaSdkManager.getInstance().account.mIdentity_Card);
        changeEmail.cancel();
        changeEmail.setEmail(this.holder.host.phoneOrEmail);
        changeEmail.setResend(true);
        // The time received in onResult goes straight into the request, so each resend carries the
        // time its caller supplied.
        changeEmail.setRequestTime(time);
        changeEmail.execute();
    }
}
