/*
 * Finishes a failed VXU payment once the user's total pay is known. It stores that total on the
 * shared account, reports code -1 with the server message to the payment listener if one is set,
 * then closes the payment activity.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.list.ApiResponse;

class VxuPaymentFailureListener implements RechargeDispatcher.PaymentCallback {
	final VxuCallback callback;
	final ApiResponse response;

	VxuPaymentFailureListener(VxuCallback vxuCallback, ApiResponse response) {
		super();
		this.callback = vxuCallback;
		this.response = response;
	}

	@Override
	public void onResult3(int totalPay) {
		VegaSdkManager.getInstance().account.mTotal_Pay = totalPay;

		// If the response text is not valid JSON, the exception is caught before finish(), so the
		// activity stays open and the listener is not told.
		try {
			if (VegaSdkManager.getInstance().paymentListener != null) {
				VegaSdkManager.getInstance().paymentListener.onPayment(-1, new JSONObject(response.toString()).getString("message"), VegaIdSdkApi.PaymentMethod2.VXU, VegaSdkManager.getInstance().account.mTotal_Pay);
			}

			callback.payment.activity.finish();
		}
		catch (JSONException ex) {
			ex.printStackTrace();
		}

	}

}
