/*
 * Handles the reply to the deduction. Both paths first dismiss the progress indicator. On failure,
 * onResult2 either shows an access-token error, refreshes the token and retries, or reports the
 * server message, depending on response.code.
 */
package vn.com.mimenix.clipvn.payment;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.account.TokenRequestHandler;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class DeductResponseHandler extends ObjectCallback {
	final DeductRequest owner;

	DeductResponseHandler(DeductRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onError(String error) {
		Log.e("error", error);
		owner.activity.dismissProgress();
		// Transport errors are shown under the fixed code -404.
		owner.activity.showError(-404, error);
	}

	@Override
	public void onResult2(boolean success, ApiError error, ApiResponse response) {
		owner.activity.dismissProgress();

		if (!success) {
			if (response.code == -102) {
				owner.activity.showError(-102,
						owner.activity.getString(R.string.accesstoken_error));
				owner.activity.lastErrorCode = -102;
			} else if (response.code == -103) {
				// Token expired: refresh it and retry the deduction
				TokenRequestHandler handler = new TokenRequestHandler(
						owner.activity, null, owner.serverId,
						owner.description, owner.userKey, owner.orderId,
						"deduct");

				handler.refreshToken();
			} else {
				// Expects the response text to be JSON with a "message" key; if parsing fails,
				// only the stack trace is printed and no error is shown.
				try {
					owner.activity.showError(response.code,
							new JSONObject(response.toString()).getString("message"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// A successful reply gets no handling here beyond the progress indicator being
			// dismissed.
			return;
		}
	}

}
