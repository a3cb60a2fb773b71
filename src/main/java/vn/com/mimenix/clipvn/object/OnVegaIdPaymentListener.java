/*
 * Payment callback that carries a code, a data string, the VegaIdSdkApi.PaymentMethod2 used and an
 * int purchase result.
 */
package vn.com.mimenix.clipvn.object;

import vn.com.mimenix.clipvn.home.VegaIdSdkApi;

public interface OnVegaIdPaymentListener {
    public void onPayment(int code, String data, VegaIdSdkApi.PaymentMethod2 paymentMethod, int purchaseResult);
}
