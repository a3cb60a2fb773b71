/*
 * Receives the payment-method list that AccountLoginCallback requests after a successful login.
 * Data is used only when the response is non-null, its list is non-empty and its code is 0. In
 * that case it writes a JSON string under "VEGA_PAYMENT_METHOD" and publishes the list to
 * ClipApplication.paymentMethods. An empty list, a non-zero code or an error leaves both
 * untouched.
 */
package vn.com.mimenix.cliptv.home;

import com.google.gson.Gson;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.util.PreferenceUtil;
import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.PaymentMethod;

class PaymentMethodsCallback implements HttpRequest.ResponseCallback<VegaObject<ArrayList<PaymentMethod>>> {
    /**
     * The activity is reached through this login callback, since the callback holds the only
     * reference to it.
     */
    final AccountLoginCallback loginCallback;

    PaymentMethodsCallback(AccountLoginCallback accountLoginCallback) {
        this.loginCallback = accountLoginCallback;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish(VegaObject<ArrayList<PaymentMethod>> object) {
        if (object != null && object.getData() != null && object.getData().size() > 0) {
            int code = object.getCode();
            if (code == 0) {
                PreferenceUtil.putString(this.loginCallback.activity, "VEGA_PAYMENT_METHOD", new Gson().toJson(this.loginCallback.activity.paymentMethods));
                ClipApplication.paymentMethods = object.getData();
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
