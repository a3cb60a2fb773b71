/*
 * Handles the reply to a recharge order request on the payment screen. Failures dismiss progress
 * and show a message chosen by response code. Success opens the Google recharge activity with the
 * product id given at construction and the order returned in the response data.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.google.billing.VegaIDRechargeGoogleActivity;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class RechargeRequestCallback extends ObjectCallback {
	final PaymentWayFragment owner;
	final String productId;

	RechargeRequestCallback(PaymentWayFragment owner, String productId) {
		this.owner = owner;
		this.productId = productId;
	}

	@Override
	public void onError(String errorMessage) {
		if (owner.activity == null) return;
		owner.activity.dismissProgress();
		owner.activity.showError(-404, errorMessage);
	}

	@Override
	public void onResult2(boolean success, ApiError error, ApiResponse response) {
		if (owner.activity == null) return;
		owner.activity.dismissProgress();

		if (!success) {
			if (response.code == -102) {
				owner.activity.showError(-102, owner.activity.getString(R.string.accesstoken_error));
				owner.activity.lastErrorCode = -102;
			} else if (response.code == -103) {
				owner.activity.showError(-103, owner.activity.getString(R.string.phienlamviechethan));
				// -103 shows the session message but records -102, the same code as the token
				// branch.
				owner.activity.lastErrorCode = -102;
			} else {
				try {
					// Codes other than -102 and -103 read "message" from the response's string
					// form; a parse failure only prints the trace, so no error is shown.
					JSONObject object = new JSONObject(response.toString());
					owner.activity.showError(response.code, object.getString("message"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			Intent intent = new Intent(owner.getActivity(), VegaIDRechargeGoogleActivity.class);
			// The product id was fixed when this callback was built; response.data becomes the
			// order extra.
			intent.putExtra("product id recharge package", productId);
			intent.putExtra("no order", response.data);
			owner.getActivity().startActivity(intent);
		}
	}
}
