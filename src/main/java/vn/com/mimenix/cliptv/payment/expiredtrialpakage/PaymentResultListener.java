/*
 * SDK payment callback for renewal; it ignores the code, message and method, so every result
 * reloads the profile and then shows the success dialog.
 */
package vn.com.mimenix.cliptv.payment.expiredtrialpakage;

import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.OnVegaIdPaymentListener;

class PaymentResultListener implements OnVegaIdPaymentListener {
    final ExpiredPackageActtivity activity;

    PaymentResultListener(ExpiredPackageActtivity expiredPackageActtivity) {
        activity = expiredPackageActtivity;
    }

    @Override
    public void onPayment(int code, String message, VegaIdSdkApi.PaymentMethod2 paymentMethod, int extra) {
        activity.loadProfile();
        activity.showSuccessDialog();
    }
}
