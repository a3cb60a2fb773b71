/*
 * Handles the phone login response that leads to the code entry screen. Loading is shown at start
 * and hidden on finish or error. A zero code opens the VERIFY_LOGIN fragment through AuthActivity
 * and passes it the phone number and any server message, and couponRequested is cleared after
 * every outcome so LoginContinueListener accepts the next tap.
 */
package vn.com.mimenix.cliptv.auth.mobi;

import android.os.Bundle;

import com.vn.vega.base.model.VegaObject;

import vn.com.mimenix.cliptv.auth.AuthActivity;
import vn.com.mimenix.cliptv.base.FragmentFactory;
import com.vn.vega.net.HttpRequest;

class LoginResponseCallback implements HttpRequest.ResponseCallback<VegaObject> {
    final LoginFragment fragment;

    LoginResponseCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(VegaObject vegaObject) {
        fragment.hideLoading();
        if (vegaObject.getCode() == 0) {
            fragment.tvError.setText("");
            Bundle bundle = new Bundle();
            // An empty server message is left out of the bundle, so VerifyLoginFragment reads null
            // for "message".
            if (!vegaObject.getMessage().isEmpty()) {
                bundle.putString("message", vegaObject.getMessage());
            }
            // The key "phone number" must match the key VerifyLoginFragment.initViews reads; the
            // number is then shown in that screen's message label.
            bundle.putString("phone number", fragment.phone);
            AuthActivity activity = (AuthActivity) fragment.getActivity();
            if (activity != null) {
                activity.showFragment(FragmentFactory.createFragment(FragmentFactory.Screen.VERIFY_LOGIN),
                        bundle);
            }
        } else if (!vegaObject.getMessage().isEmpty()) {
            // A nonzero code that has a message shows it and re-enables continue for another
            // attempt.
            fragment.tvError.setText(vegaObject.getMessage());
            fragment.btnContinue.setEnabled(true);
        }
        fragment.couponRequested = false;
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.hideLoading();
        // A network failure re-enables the button and clears the guard without writing to tvError.
        fragment.btnContinue.setEnabled(true);
        fragment.couponRequested = false;
    }

    @Override
    public void onStart() {
        fragment.showLoading();
    }
}
