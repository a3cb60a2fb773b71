/*
 * When a timestamp arrives, sends a ChangeEmailRequest with resend off. Its contact is the current
 * account's mIdentity_Card, and its email is the fragment's inputValue, reached through the
 * ConfirmClickListener.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.ChangeEmailRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class IdentityCardResultListener implements OnTimeListener {
    final ConfirmClickListener listener;

    IdentityCardResultListener(ConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String timeStamp) {
        ChangeEmailRequest request = new ChangeEmailRequest(listener.fragment.activity);
        request.setContact(VegaSdkManager.getInstance().account.mIdentity_Card);
        request.cancel();
        request.setEmail(listener.fragment.inputValue);
        request.setRequestTime(timeStamp);
        request.setResend(false);
        request.execute();
    }
}
