/*
 * When the server time arrives, sends a mode 0 salt request. It uses the login fragment's username
 * as both user key and account name, and adds the fragment's password encrypted through
 * CryptoUtil.
 */
package vn.com.mimenix.clipvn.screen.register;

import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class RegisterNhacListener implements OnTimeListener {
    final NhacLoginFragment fragment;

    RegisterNhacListener(NhacLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String time) {
        SaltRequest action = new SaltRequest(fragment.activity);
        action.setRequestMode(0);
        action.setRequestTime(time);
        action.setUserKey(fragment.username);
        action.setAccountName(fragment.username);
        // The password goes on the request only in its CryptoUtil-encrypted form.
        action.setEncryptedPassword(CryptoUtil.encrypt(fragment.password));
        action.execute();
    }
}
