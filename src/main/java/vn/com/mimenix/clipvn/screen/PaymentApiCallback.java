/*
 * Handles the reply of a PayPackageFragment payment call. Both paths return early when the
 * activity is gone and otherwise hide the progress indicator. Success launches a MoMo top-up, and
 * failures are shown as toasts.
 */
package vn.com.mimenix.clipvn.screen;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.payment.GameTopUpLauncher;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.PaymentMethod2;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class PaymentApiCallback extends ObjectCallback {
	final PayPackageFragment fragment;

	PaymentApiCallback(PayPackageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(String errorMessage) {
		if (fragment.activity == null) {
			return;
		}
		fragment.activity.dismissProgress();
		fragment.showToast(errorMessage);
	}

	@Override
	public void onResult2(boolean success, ApiError error,
	                      ApiResponse responseMessage) {
		if (fragment.activity == null) {
			return;
		}
		fragment.activity.dismissProgress();
		// Progress is dismissed before this check, so it is hidden even when the fragment is no
		// longer added.
		if (!fragment.isAdded()) {
			return;
		}

		if (success) {
			// The response data is stored as both the phone number and the customer phone.
			fragment.phoneNumber = responseMessage.data;
			fragment.customerPhone = responseMessage.data;
			// The amount is the fragment's amount string parsed as an int and multiplied by the
			// SDK rate. For example, "10" with rate 100 gives 1000. A non-numeric amount throws
			// NumberFormatException.
			GameTopUpLauncher.launch(fragment.activity,
					fragment.partnerCode,
					Integer.parseInt(fragment.amount)
							* VegaSdkManager.getInstance().rate,
					PaymentMethod2.MOMO, fragment.sessionKey,
					VegaSdkManager.getInstance().account.mFullName);
		} else {
			// Codes -102 and -103 each toast their own message and finish the activity. Any other
			// failure toasts the "message" field parsed from the response's string form, and a
			// parse failure is only printed.
			if (responseMessage.code == -102) {
				fragment.showToast(fragment.activity.getString(
						R.string.accesstoken_error));
				fragment.activity.finish();
			} else if (responseMessage.code
					== -103) {
				fragment.showToast(fragment.activity.getString(
						R.string.phienlamviechethan));
				fragment.activity.finish();
			} else {
				try {
					JSONObject obj = new JSONObject(responseMessage.toString());
					fragment.showToast(obj.getString("message"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
