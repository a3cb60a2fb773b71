/*
 * Completes a failed VXU add-coin once RechargeDispatcher reports back. It lowers the account's
 * mTotal_Pay by the returned code, notifies the payment listener with -1, the server message and
 * the new total, then closes the activity.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.list.ApiResponse;

class CoinPaymentCallback implements RechargeDispatcher.PaymentCallback {

	public final void onResult3(int resultCode) {

		VegaSdkManager.getInstance().account.mTotal_Pay -= resultCode;

		try {
			if (VegaSdkManager.getInstance().paymentListener != null) {
				VegaSdkManager.getInstance().paymentListener.onPayment(
						-1, new JSONObject(result.toString())
								.getString("message"),
						VegaIdSdkApi.PaymentMethod2.VXU,
						VegaSdkManager.getInstance().account.mTotal_Pay);
			}

			// If the message cannot be parsed, the JSONException skips finish and the activity
			// stays open.
			outer.owner.activity.finish();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final CoinAddCallback outer;
	final ApiResponse result;

	CoinPaymentCallback(CoinAddCallback callback, ApiResponse response) {
		super();
		outer = callback;
		result = response;
	}
}
