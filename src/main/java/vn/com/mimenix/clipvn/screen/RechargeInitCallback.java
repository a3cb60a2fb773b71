/*
 * Handles the reply to a payment init request from the pay-way fragment. On success, response.data
 * is stored in partnerCode and cachedNote, and a game top-up payment starts for 1000 times the
 * chosen type. Failure codes -102 and -103 toast a fixed string and finish the activity; other
 * failures toast the server's message. onError dismisses the progress indicator and toasts the
 * error text.
 */
package vn.com.mimenix.clipvn.screen;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.payment.GameTopUpLauncher;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.PaymentMethod2;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class RechargeInitCallback extends ObjectCallback {
	final VxuPaywayFragment fragment;
	final int type;

	RechargeInitCallback(VxuPaywayFragment fragment, int type) {
		this.fragment = fragment;
		this.type = type;
	}
	
	@Override
	public void onError(String message) {
		fragment.activity.dismissProgress();
		fragment.activity.showToast(message);
	}

	@Override
	public void onResult2(boolean success,
			ApiError apiError,
			ApiResponse response) {
		// response.toString() runs before the success check, so this path requires a non-null
		// response.
		Log.e("momo init", response.toString());
		fragment.activity.dismissProgress();
		if (success) {
			fragment.partnerCode = response.data;
			fragment.cachedNote = response.data;
			// The amount is 1000 * type; for example, type 20 gives 20000. The fragment's signKey
			// and the current account's full name are passed along with it.
			GameTopUpLauncher.startPayment(fragment.activity, fragment.signKey, 1000 * this.type,
					PaymentMethod2.MOMO, "Nạp tiền", VegaSdkManager.getInstance().account.mFullName);
			return;
		}
		// Both codes finish the activity instead of leaving the user on the payment screen.
		switch (response.code) {
		case -102:
			fragment.activity.showToast(
					fragment.activity.getString(R.string.accesstoken_error));
			fragment.activity.finish();
			return;
		case -103:
			fragment.activity.showToast(fragment.activity
					.getString(R.string.phienlamviechethan));
			fragment.activity.finish();
			return;
		}
		// When the response is not JSON with "message", the message the request read is shown.
		try {
			JSONObject json = new JSONObject(response.toString());
			fragment.activity.showToast(json.getString("message"));
			return;
		} catch (JSONException e) {
			e.printStackTrace();
			fragment.activity.showToast(response.message);
		}
	}
}
