/*
 * Continues a flow once a request time is available: it builds an OTP registration request for the
 * phone number held by the owning callback's request and sends it.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.list.ApiResponse;

class AccountInfoListener implements OnTimeListener {
    final ActionResultCallback owner;
    final ApiResponse response;

    AccountInfoListener(ActionResultCallback owner, ApiResponse response) {
        super();
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onResult(String requestTime) {
        OtpRegisterRequest request = new OtpRegisterRequest(owner.owner.activity);
        request.setUsername(owner.owner.phone);
        // The password sent is the data field of the response that created this listener, not a
        // value taken from the owner.
        request.setPassword(response.data);
        request.setRequestTime(requestTime);
        request.setResend(owner.owner.needsSalt);
        request.requestOtpRegister();
    }
}
