/*
 * When a request time arrives, builds a ChangePassword request from the holder fragment's new and
 * old passwords, that time and its requestCallback, then starts it with changePassword. The
 * holder's fields are read at that moment, not when the listener is created.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.ChangePassword;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class ProfileUpdateResultListener implements OnTimeListener {
    final ChangePasswordFragment holder;

    ProfileUpdateResultListener(ChangePasswordFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(String requestTime) {
        ChangePassword changePassword = new ChangePassword(holder.activity);
        changePassword.setNewPassword(holder.newPassword);
        changePassword.setRequestTime(requestTime);
        changePassword.setOldPassword(holder.oldPassword);
        changePassword.setListener(holder.requestCallback);
        changePassword.changePassword();
    }
}
