/*
 * Handles the reply to PhoneLoginFragment.sendOtpRequest: it hides loading and shows the server
 * message. When the code is 0, it replaces the screen with an OtpFragment that carries the number
 * under "mobile"; any other code or a thrown error leaves the user on the phone screen.
 */
package vn.com.mimenix.cliptvsdk.auth;

import android.os.Bundle;
import android.util.Log;

import com.vn.vega.base.model.VegaObject;

import vn.com.mimenix.cliptvsdk.R;
import com.vn.vega.net.HttpRequest;

class SendOtpCallback implements HttpRequest.ResponseCallback<VegaObject<String>> {
    final PhoneLoginFragment fragment;

    SendOtpCallback(PhoneLoginFragment phoneLoginFragment){
        this.fragment = phoneLoginFragment;
    }

    @Override
    public void onFinish(VegaObject<String> object) {
        fragment.activity.hideLoading();
        Log.e("data - code", object.getData() + "|" + object.getCode());
        fragment.activity.showMessage(object.getMessage());
        if (object.getCode() == 0) {
            Bundle bundle = new Bundle();
            // fragment.phone is the number that validatePhone checked, and the OTP screen reads it
            // back in setupViews under the same "mobile" key.
            bundle.putString("mobile", fragment.phone);
            fragment.activity.replaceFragment(new OtpFragment(), bundle);
        }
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
