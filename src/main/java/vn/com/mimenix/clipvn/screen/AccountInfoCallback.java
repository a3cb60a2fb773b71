/*
 * Handles the server reply for the account balance request on the account screen. On success it
 * parses "total" from the response data, stores it on the shared account in VegaSdkManager and
 * shows it in the coin view. On failure it branches on the response code: -102 signs the user out
 * and notifies the token-expired listener, -103 fetches a server timestamp and refreshes the token
 * through BalanceResultListener, and other codes show the server message. Both callbacks stop
 * early when the controller has no activity or is detached.
 */
package vn.com.mimenix.clipvn.screen;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class AccountInfoCallback extends ObjectCallback {
	final VegaIDFragmentAccountController controller;

	AccountInfoCallback(VegaIDFragmentAccountController controller) {
		this.controller = controller;
	}

	@Override
	public void onError(String errorMessage) {
		Log.e("error", errorMessage);
		// The error is still logged, but no toast or dialog call is made on a fragment that is no
		// longer attached.
		if (controller.activity == null || !controller.isAdded()) return;
		controller.showErrorToast(-404, errorMessage);
		controller.activity.dismissProgress();
	}

	@Override
	public void onResult2(boolean success, ApiError error, ApiResponse response) {
		if (controller.activity == null || !controller.isAdded()) return;
		// With no signed-in account there is nowhere to store the total, so the reply is dropped
		// before the progress dialog is dismissed.
		if (VegaSdkManager.getInstance().account == null) return;

		controller.activity.dismissProgress();

		if (success) {
			try {
				JSONObject object = new JSONObject(response.data);
				// getInt throws JSONException when "total" is missing, which skips both the store
				// and the label update.
				int total = object.getInt("total");
				VegaSdkManager.getInstance().account.mTotal_Pay = total;

				if (controller.coinView != null) {
					// Example: a total of 250 shows as "250", a space, then the coin string
					// resource.
					controller.coinView.setText(String.valueOf(total) + " "
							+ controller.getString(R.string.coin));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			if (response.code == -102) {
				controller.showErrorToast(-102,
						controller.activity.getString(R.string.accesstoken_error));
				// The token and account are cleared and -102 recorded before the listener is
				// called, so the listener runs against the signed-out state.
				PrefsStore.clearAccessToken(controller.activity);
				VegaSdkManager.getInstance().account = null;
				controller.activity.lastErrorCode = -102;

				if (VegaSdkManager.getInstance().tokenExpiredListener != null) {
					VegaSdkManager.getInstance().tokenExpiredListener
							.onToken(-102,
									controller.activity.getString(R.string.accesstoken_error),
									TypeRefreshToken.VGSDK_EXP_PROFILE);
				}
			} else if (response.code == -103) {
				// Fetch a server timestamp, then request the balance again
				AppUrlHelper.requestTimestamp(controller.activity, new BalanceResultListener(
						AccountInfoCallback.this));
			} else {
				try {
					// The message is read from the whole response's string form, not from its
					// data; if that has no "message" key, no toast appears and only the stack
					// trace is printed.
					JSONObject object = new JSONObject(response.toString());
					controller.showErrorToast(response.code, object.getString("message"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
