/*
 * Once a request time arrives, builds and sends a QuickLogin from the fields of the owning
 * callback's request, with the earlier response's data as the session token.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.list.ApiResponse;

class QuickLoginTimeListener implements OnTimeListener {
    final ActionResultCallback owner;
    final ApiResponse response;

    QuickLoginTimeListener(ActionResultCallback owner, ApiResponse response) {
        super();
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onResult(String requestTime) {
        QuickLogin quickLoginRequest = new QuickLogin(owner.owner.activity);
        quickLoginRequest.setSessionId(owner.owner.userName);
        quickLoginRequest.setSessionToken(response.data);
        quickLoginRequest.setRequestTime(requestTime);
        // Fields cross under different names: flowType goes in as the username, deviceKey as the
        // PIN code and the owner's stored requestTime as the device key, while the fresh time goes
        // to setRequestTime.
        quickLoginRequest.setUsername(owner.owner.flowType);
        quickLoginRequest.setVerifyCode(owner.owner.verifyCode);
        quickLoginRequest.setPinCode(owner.owner.deviceKey);
        quickLoginRequest.setDeviceKey(owner.owner.requestTime);
        quickLoginRequest.quickLogin();
    }
}
