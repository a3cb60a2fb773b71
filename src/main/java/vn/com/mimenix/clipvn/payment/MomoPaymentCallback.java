/*
 * Follows the same steps as CardPaymentCallback with code 0: it stores the coin total on the
 * cached account, passes the order's message and the total to the payment listener, and finishes
 * the payment activity.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.list.ApiResponse;

class MomoPaymentCallback implements RechargeDispatcher.PaymentCallback {
	final CardAddPackageCallback parent;
	final ApiResponse order;
	MomoPaymentCallback(CardAddPackageCallback parent, ApiResponse order) {
		this.parent = parent;
		this.order = order;
	}

	@Override
	public void onResult3(int coinNumber) {
		VegaSdkManager.getInstance().account.mTotal_Pay = coinNumber;
		try {
			// A missing "message" key or unparsable order text ends in the catch, so neither the
			// listener nor finish runs.
			VegaSdkManager.getInstance().paymentListener.
					onPayment(0, new JSONObject(order.toString()).getString("message"),
							VegaIdSdkApi.PaymentMethod2.CARD,VegaSdkManager.getInstance().account.mTotal_Pay);
			parent.payment.activity.finish();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
