/*
 * After a coin payment completes, lowers the account's running total, reports the server message
 * to the payment listener and closes the owning activity.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.list.ApiResponse;

class PaymentCallbackHandler implements RechargeDispatcher.PaymentCallback {
	final CoinAddCallback callback;
	final ApiResponse response;

	PaymentCallbackHandler(CoinAddCallback callback, ApiResponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void onResult3(int result) {
		// Subtracted before parsing, so the total changes even if the message below fails to
		// parse; for example, 500 minus 200 leaves 300.
		VegaSdkManager.getInstance().account.mTotal_Pay -= result;
		try {
			if (VegaSdkManager.getInstance().paymentListener != null) {
				VegaSdkManager.getInstance().paymentListener.onPayment(0,
						new JSONObject(response.toString()).getString("message"),
								VegaIdSdkApi.PaymentMethod2.VXU,
								VegaSdkManager.getInstance().account.mTotal_Pay);
			}
			// Inside the try, so a JSON error skips closing the activity.
			callback.owner.activity.finish();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
