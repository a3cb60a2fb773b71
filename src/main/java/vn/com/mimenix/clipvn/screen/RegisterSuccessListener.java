/*
 * Final step after a confirmed email: with the fetched timestamp, builds a login request in mode 0
 * with login type NORMAL_LOGIN and a null second constructor argument, then fetches the profile.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.account.LoginRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class RegisterSuccessListener implements OnTimeListener {
    final ConfirmEmailCallback listener;

    RegisterSuccessListener(ConfirmEmailCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String result) {
        LoginRequest loginRequest = new LoginRequest(listener.fragment.activity, null);
        loginRequest.setMode(0);
        loginRequest.setRequestTime(result);
        loginRequest.setAccountType(VegaIdSdkApi.LoginType.NORMAL_LOGIN);
        loginRequest.fetchProfile();
    }
}
