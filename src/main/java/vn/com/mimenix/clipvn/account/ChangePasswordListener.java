/*
 * Once a request time arrives, sends a QuickRegister request filled from the owning callback's
 * request fields, with the earlier response's data as the user name.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.list.ApiResponse;

class ChangePasswordListener implements OnTimeListener {
    final ActionResultCallback owner;
    final ApiResponse response;

    ChangePasswordListener(ActionResultCallback owner, ApiResponse response) {
        super();
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onResult(String requestTime) {
        QuickRegister request = new QuickRegister(owner.owner.activity);
        request.setPassword(owner.owner.password);
        request.setEmail(owner.owner.email);
        request.setTimestamp(owner.owner.deviceKey);
        // The fresh time goes to setRequestTime, while the owner's stored requestTime is sent as
        // the verify code and its deviceKey as the timestamp.
        request.setRequestTime(requestTime);
        request.setVerifyCode(owner.owner.requestTime);
        request.setUserName(response.data);
        request.send();
    }
}
