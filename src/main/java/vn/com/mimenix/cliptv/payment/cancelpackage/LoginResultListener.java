/*
 * Receives the SDK's OTP login result for ConfirmOTPCancelPackageFragmnet. On success it calls the
 * logIn endpoint with params built from the SDK account, and CurrentPackageCallback handles the
 * reply.
 */
package vn.com.mimenix.cliptv.payment.cancelpackage;

import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptvsdk.callback.OtpLoginCallback;
import vn.com.mimenix.cliptvsdk.model.SDKAccountObject;

class LoginResultListener implements OtpLoginCallback {
    final ConfirmOTPCancelPackageFragmnet fragment;
    /**
     * Phone number typed on the OTP screen; CurrentPackageCallback copies it into the SDK account
     * before saving.
     */
    final String phone;

    LoginResultListener(ConfirmOTPCancelPackageFragmnet confirmOTPCancelPackageFragmnet, String phoneNumber) {
        fragment = confirmOTPCancelPackageFragmnet;
        phone = phoneNumber;
    }

    @Override
    public void onLoginResult(int code, String message, SDKAccountObject sdkAccountObject) {
        // A non-zero code or a missing account ends here with no further request; its message
        // is shown as a toast instead.
        if (code == 0 && sdkAccountObject != null) {
            EndPoints endPoints = ClipApplication.getEndPoints();
            // The request is owned by this listener and tagged "get_list", and the callback gets
            // both this listener (for fragment and phone) and the SDK account.
            HttpRequest.ApiRequest apiRequest = new HttpRequest.ApiRequest();
            apiRequest.setRequest(endPoints.logIn(fragment.buildAccountParams(sdkAccountObject)));
            apiRequest.setCallback(new CurrentPackageCallback(this, sdkAccountObject));
            apiRequest.setOwner(this);
            apiRequest.setTag("get_list");
            apiRequest.execute();
        } else {
            fragment.showToast(message);
        }
    }
}
