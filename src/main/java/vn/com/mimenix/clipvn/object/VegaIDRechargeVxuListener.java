/*
 * A callback for a recharge outcome: a result code, the user id, the payment method and the
 * amount.
 */
package vn.com.mimenix.clipvn.object;

import vn.com.mimenix.clipvn.home.VegaIdSdkApi;

public interface VegaIDRechargeVxuListener {
	void onResult(int code, String user_id, VegaIdSdkApi.PaymentMethod2 paymentMethod, int amount);
}
