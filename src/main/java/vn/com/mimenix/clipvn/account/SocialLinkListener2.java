package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.list.ApiResponse;

/**
 * Runs with a fresh request time and sends a QuickLogin built from the owner's fields, with the
 * earlier response data as the session token
 */
class SocialLinkListener2 implements OnTimeListener {
    final ActionResultCallback owner;
    final ApiResponse response;

    SocialLinkListener2(ActionResultCallback owner, ApiResponse response) {
        super();
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onResult(String requestTime) {
        QuickLogin quickLoginRequest = new QuickLogin(owner.owner.mobile);
        quickLoginRequest.setSessionId(owner.owner.refreshListener);
        quickLoginRequest.setSessionToken(response.data);
        quickLoginRequest.setRequestTime(requestTime);
        quickLoginRequest.setUsername(owner.owner.activity);
        quickLoginRequest.setVerifyCode(owner.owner.callback);
        quickLoginRequest.setPinCode(owner.owner.deviceKey);
        quickLoginRequest.setDeviceKey(owner.owner.requestTime);
        quickLoginRequest.quickLogin();
    }
}
