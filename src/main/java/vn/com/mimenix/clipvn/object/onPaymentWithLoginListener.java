/*
 * A callback for a combined login-and-payment flow, reporting a code, message, account, login
 * type, payment method and price.
 */
package vn.com.mimenix.clipvn.object;

import vn.com.mimenix.clipvn.home.VegaIdSdkApi;

public interface onPaymentWithLoginListener {
	void onResult(int code, String msg, VegaIDAccountObject account, VegaIdSdkApi.LoginType loginType, VegaIdSdkApi.PaymentMethod2 paymentMethod2, int price);
}
