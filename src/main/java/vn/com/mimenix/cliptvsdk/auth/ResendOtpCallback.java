/*
 * Handles the reply to OtpFragment.resendOtp: it hides loading and shows the server message, or a
 * connection-error text on failure. It does not branch on the code, so the user stays on the OTP
 * screen in every case.
 */
package vn.com.mimenix.cliptvsdk.auth;

import android.util.Log;

import com.vn.vega.base.model.VegaObject;

import vn.com.mimenix.cliptvsdk.R;
import com.vn.vega.net.HttpRequest;

class ResendOtpCallback implements HttpRequest.ResponseCallback<VegaObject<String>> {
    final OtpFragment fragment;

    ResendOtpCallback(OtpFragment otpFragment){
        this.fragment = otpFragment;
    }

    @Override
    public void onFinish(VegaObject<String> object) {
        fragment.activity.hideLoading();
        Log.e("data - code", object.getData() + "|" + object.getCode());
        fragment.activity.showMessage(object.getMessage());
    }

    @Override
    public void onError(Throwable th) {
        fragment.activity.hideLoading();
        Log.e("error", th.toString());
        fragment.activity.showMessage(fragment.getString(R.string.error_to_connect_server));
    }

    @Override
    public void onStart() {

    }
}
