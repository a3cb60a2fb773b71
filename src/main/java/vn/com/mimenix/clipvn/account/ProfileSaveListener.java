/*
 * Continues a login once a time value arrives: it builds an AuthRequest from the fields held by
 * the owner chain (owner.owner), using the earlier response's data as the code and the received
 * date as the request time, and then calls login.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.list.ApiResponse;

class ProfileSaveListener implements OnTimeListener {

    final ApiResponse response;

    final ActionResultCallback owner;

    ProfileSaveListener(ActionResultCallback owner, ApiResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onResult(String date) {
        AuthRequest authRequest = new AuthRequest(owner.owner.activity);
        // The response was captured when this listener was built, so the code is the data from
        // that response.
        authRequest.setCode(response.data);
        authRequest.setPhoneOrEmail(owner.owner.phoneOrEmail);
        authRequest.setRequestTime(date);
        authRequest.setPassword(owner.owner.password);
        authRequest.setCallback(owner.owner.loginCallback);
        authRequest.setEmail(owner.owner.email);
        authRequest.setFlowType(owner.owner.flowType);
        authRequest.setSessionKey(owner.owner.sessionKey);
        authRequest.setVerifyCode(owner.owner.verifyCode);
        authRequest.login();
    }
}
