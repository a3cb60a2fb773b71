/*
 * Second step of a password reset. When the service time arrives, it builds a
 * ResetPasswordRequester with the fragment as signer, the fragment's stored values and that time,
 * then sends it.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.ResetPasswordRequester;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class TimeResultListener implements OnTimeListener {
    final ResetPasswordClickListener owner;

    TimeResultListener(ResetPasswordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String serviceTime) {
        ResetPasswordRequester resetPasswordRequester =
                new ResetPasswordRequester(owner.fragment.activity);
        resetPasswordRequester.setSigner(owner.fragment);
        // otpValue goes to setEmail and accountData to setPhone, exactly as the fragment holds
        // them.
        resetPasswordRequester.setEmail(owner.fragment.otpValue);
        resetPasswordRequester.setPhone(owner.fragment.accountData);
        resetPasswordRequester.setRequestTime(serviceTime);
        resetPasswordRequester.setNewPassword(owner.fragment.newPassValue);
        resetPasswordRequester.sendResetPassword();
    }
}
