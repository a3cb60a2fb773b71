/*
 * When the timestamp arrives, starts a profile fetch through a LoginRequest in mode 0, typed
 * NORMAL_LOGIN and stamped with that timestamp, on the activity reached through
 * PhoneConfirmCallback's owner.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.account.LoginRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class NormalLoginListener implements OnTimeListener {
    final PhoneConfirmCallback owner;

    NormalLoginListener(PhoneConfirmCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String timeStamp) {
        LoginRequest loginRequest = new LoginRequest(owner.owner.activity, null);
        loginRequest.setMode(0);
        loginRequest.setRequestTime(timeStamp);
        loginRequest.setAccountType(VegaIdSdkApi.LoginType.NORMAL_LOGIN);
        loginRequest.fetchProfile();
    }
}
