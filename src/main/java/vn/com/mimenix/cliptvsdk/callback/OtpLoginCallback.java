/*
 * Reports an OTP login: code, message, and an account that is null unless the code is 0.
 */
package vn.com.mimenix.cliptvsdk.callback;

import vn.com.mimenix.cliptvsdk.model.SDKAccountObject;

public interface OtpLoginCallback {
    void onLoginResult(int code, String message, SDKAccountObject accountObject);
}
