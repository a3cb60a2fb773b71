/*
 * Handles the reply to a game recharge request on the payment screen. Failures dismiss progress
 * and show a message chosen by response code. Success stores the response data on the screen and
 * launches the game top-up with the amount scaled by the shared loginStatus value.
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

class GameRechargeCallback extends ObjectCallback {
	final PaymentWayFragment owner;

	GameRechargeCallback(PaymentWayFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onError(String errorMessage) {
		if (owner.activity == null) return;
		owner.activity.dismissProgress();
		owner.activity.showError(-404, errorMessage);
	}

	@Override
	public void onResult2(boolean success, ApiError error, ApiResponse response) {
		// Replies that arrive after the activity is gone are dropped, so no dialog or toast is
		// touched.
		if (owner.activity == null) return;
		owner.activity.dismissProgress();

		if (!success) {
			if (response.code == -102) {
				owner.activity.showError(-102, owner.activity.getString(R.string.accesstoken_error));
				owner.activity.lastErrorCode = -102;
			} else if (response.code == -103) {
				owner.activity.showError(-103, owner.activity.getString(R.string.phienlamviechethan));
				owner.activity.lastErrorCode = -102;
			} else {
				try {
					JSONObject object = new JSONObject(response.toString());
					owner.activity.showError(response.code, object.getString("message"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			// The same response data is stored as both signature and order id.
			owner.signature = response.data;
			owner.orderId = response.data;

			// amountText must hold a decimal integer or parseInt throws NumberFormatException; for
			// example "20" with loginStatus 3 passes 60.
			GameTopUpLauncher.launch(owner.activity, owner.secretCode, Integer.parseInt(owner.amountText)
							* VegaSdkManager.getInstance().loginStatus, PaymentMethod2.DEFAULT, "Rechase to ExampleGame",
					"TestUser");
		}
	}
}
