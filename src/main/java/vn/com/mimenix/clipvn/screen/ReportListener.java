/*
 * Once a timestamp arrives, it sends a mode-2 SaltRequest with the salt flag set. The resend
 * host's phone-or-email value is sent as both the user name and the phone number.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.account.SaltRequest;

class ReportListener implements OnTimeListener {
    final RegisterOtpResendClickListener listener;

    ReportListener(RegisterOtpResendClickListener registerOtpResendClickListener) {
        this.listener = registerOtpResendClickListener;
    }

    @Override
    public void onResult(String timeStamp) {
        SaltRequest saltRequest = new SaltRequest(this.listener.host.activity);
        saltRequest.setRequestMode(2);
        saltRequest.setRequestTime(timeStamp);
        saltRequest.setUserName(this.listener.host.phoneOrEmail);
        saltRequest.setPhoneNumber(this.listener.host.phoneOrEmail);
        saltRequest.setNeedsSalt(true);
        saltRequest.execute();
    }
}
