/*
 * Reports the outcome of a top-up call for TopupRequest. Network failures show a -404 error, and a
 * -102 reply shows the access-token message. A -103 reply starts a token refresh through
 * TokenRequestHandler with the request's own product data. Other failures show the server message,
 * while a successful reply only dismisses the progress indicator.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.account.TokenRequestHandler;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class TopupErrorHandler extends ObjectCallback {
	final TopupRequest request;
	TopupErrorHandler(TopupRequest request) {
		this.request = request;
	}
	@Override
	public void onError(String exp) {
		if (request.activity == null)
			return;
		request.activity.dismissProgress();
		request.activity.showError(-404, exp);
	}
	@Override
	public void onResult2(boolean success, ApiError exp, ApiResponse res) {
		if (request.activity == null)
			return;
		request.activity.dismissProgress();
		if (!success) {
			if (res.code == -102) {
				request.activity.showError(-102, request.activity.getString(R.string.accesstoken_error));
				request.activity.lastErrorCode = -102;
			} else if (res.code == -103) {
				new TokenRequestHandler(request.activity, null, request.productId, request.description, request.extraData, request.channelId, "popup")
						.refreshToken();
			} else {
				try {
					request.activity.showError(res.code, (new JSONObject(res.toString())).getString("message"));
				} catch (JSONException e) {
					e.printStackTrace();
					// Falls back to the response's own message field when its string form cannot
					// be parsed or has no "message" key.
					request.activity.showError(res.code, res.message);
				}
			}
		}
	}
}
