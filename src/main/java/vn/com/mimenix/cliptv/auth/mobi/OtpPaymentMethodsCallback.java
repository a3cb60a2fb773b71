package vn.com.mimenix.cliptv.auth.mobi;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.PaymentMethod;

/**
 * Stores the payment methods after a phone login, as PaymentMethodsCallback does after an
 * auto-login. Errors and empty answers change nothing.
 */
class OtpPaymentMethodsCallback implements HttpRequest.ResponseCallback<VegaObject<ArrayList<PaymentMethod>>> {

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish(VegaObject<ArrayList<PaymentMethod>> object) {
        if (object != null && object.getCode() == 0 && object.getData() != null && object.getData().size() > 0) {
            ClipApplication.paymentMethods = object.getData();
        }
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
