/*
 * Handles the reply to a forgot-password request for the fragment. Both the result and error paths
 * dismiss the progress indicator first and log an analytics event. On success the keyboard is
 * hidden and the reset-password screen is pushed with the response data and the entered email
 * text. On failure, codes -102 and -103 show fixed resource strings; any other code shows the
 * server's message.
 */
package vn.com.mimenix.clipvn.screen;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class ForgotPasswordRequestCallback extends ObjectCallback {
	final ForgotPasswordFragment fragment;

	ForgotPasswordRequestCallback(ForgotPasswordFragment ForgotPasswordFragment) {
		fragment = ForgotPasswordFragment;
	}

	@Override
	public void onResult2(boolean success,
			ApiError apiError,
			ApiResponse response) {
		fragment.activity.dismissProgress();
		if (success) {
			fragment.activity.logContentSelected("33","FORGOT-PASSWORD-SUCCESS","ACCOUNT-INFORMATION");
			AppUrlHelper.hideKeyboard(fragment.activity);
			// The two values travel under these literal keys, so any reader of this bundle has to
			// use the same strings.
			Bundle bundle = new Bundle();
			bundle.putString("data after finish request forgot pass",
					response.data);
			bundle.putString("username momo", fragment.emailText);
			fragment.activity.pushFragmentWithHome(new ResetPasswordFragment(),
					bundle);
			
			return;
		}else{
			fragment.activity.logContentSelected("32","FORGOT-PASSWORD-ERROR","ACCOUNT-INFORMATION");
		}
		// Only failures get here; -102 and -103 show a fixed string, set the activity's
		// lastErrorCode and return, while any other code falls through to the message parsing
		// below.
		switch (response.code) {
		case -102:
			this.fragment.activity.showError(-102, this.fragment.activity
					.getString(R.string.accesstoken_error));
			this.fragment.activity
					.lastErrorCode = -102;
			return;
		case -103:
			this.fragment.activity.showError(-103, this.fragment.activity
					.getString(R.string.phienlamviechethan));
			this.fragment.activity
					.lastErrorCode = -102;
			return;
		}
		// If the response's string form is not JSON with a "message" key, the exception is
		// printed and the message the request read is shown instead.
		try {
			JSONObject jsonObject = new JSONObject(
					response.toString());
			this.fragment.activity.showError(response.code,
					jsonObject.getString("message"));
			return;
		} catch (JSONException e) {
			e.printStackTrace();
			this.fragment.activity.showError(response.code,
					response.message);
		}
	}

	@Override
	public void onError(String error) {
		fragment.activity.dismissProgress();
		// onError has no response object, so -404 is passed as the code along with the raw error
		// string.
		fragment.activity.showError(-404, error);
		fragment.activity.logContentSelected("32","FORGOT-PASSWORD-ERROR","ACCOUNT-INFORMATION");
	}
}
