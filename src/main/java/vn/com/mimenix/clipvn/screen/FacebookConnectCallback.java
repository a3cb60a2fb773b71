/*
 * Handles the reply to a Facebook connect request. Errors dismiss progress, show a message and log
 * a CONNECT_FB ERROR event. Success logs CONNECT_FB SUCCESS, then fetches a server timestamp and
 * passes control to ShareOrderResultListener, which sends the social connect request. The activity
 * is reached through three owner links, and both callbacks return at once when it is null.
 */
package vn.com.mimenix.clipvn.screen;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class FacebookConnectCallback extends ObjectCallback {
	final SocialLoginListener owner;

	FacebookConnectCallback(SocialLoginListener owner) {
		this.owner = owner;
	}

	@Override
	public void onError(String errorMessage) {
		if (owner.owner.owner.activity == null) return;
		owner.owner.owner.activity.dismissProgress();
		owner.owner.owner.activity.showError(-404, errorMessage);
		AnalyticsHelper.trackEvent("CONNECT_FB", "ERROR", errorMessage);
	}

	@Override
	public void onResult2(boolean success, ApiError error, ApiResponse response) {
		if (owner.owner.owner.activity == null) return;
		owner.owner.owner.activity.dismissProgress();

		if (!success) {
			// -102 and -103 each show their own string resource, and each records -102 as
			// lastErrorCode.
			if (response.code == -102) {
				owner.owner.owner.activity.showError(-102, owner.owner.owner.activity.getString(R.string.accesstoken_error));
				owner.owner.owner.activity.lastErrorCode = -102;
			} else if (response.code == -103) {
				owner.owner.owner.activity.showError(-103, owner.owner.owner.activity.getString(R.string.phienlamviechethan));
				owner.owner.owner.activity.lastErrorCode = -102;
			} else {
				try {
					// Other codes read "message" from the response's string form; if that fails
					// only the stack trace is printed, but the analytics event below still fires.
					JSONObject object = new JSONObject(response.toString());
					owner.owner.owner.activity.showError(response.code, object.getString("message"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			AnalyticsHelper.trackEvent("CONNECT_FB", "ERROR", response.message);
		} else {
			AnalyticsHelper.trackEvent("CONNECT_FB", "SUCCESS", "");

			AppUrlHelper.requestTimestamp(owner.owner.owner.activity, new ShareOrderResultListener(FacebookConnectCallback.this));
		}
	}
}
