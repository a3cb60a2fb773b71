/*
 * Sends the login screen's credentials as a mode-0 SaltRequest once a timestamp is available. The
 * username goes in as both user name and login name, and the password is passed through
 * CryptoUtil.hash instead of being sent as typed.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.helper.CryptoUtil;

class ReportShareListener implements OnTimeListener {
    final LoginFragment loginFragment;

    ReportShareListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onResult(String timeStamp) {
        SaltRequest saltRequest = new SaltRequest(this.loginFragment.activity);
        saltRequest.setRequestMode(0);
        saltRequest.setUserName(this.loginFragment.username);
        saltRequest.setLoginName(this.loginFragment.username);
        saltRequest.setRequestTime(timeStamp);
        saltRequest.setPassword(CryptoUtil.hash(this.loginFragment.password));
        saltRequest.execute();
    }
}
