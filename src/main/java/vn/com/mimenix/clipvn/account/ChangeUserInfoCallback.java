/*
 * Receives the result of a change-user-information call tied to a RegisterRequest and reaches the
 * screen through the owner's activity. Both outcomes dismiss the progress indicator first. A
 * success replaces the shared VegaSdkManager account with one parsed from the response data, while
 * a failure only records an analytics content event.
 */
package vn.com.mimenix.clipvn.account;

import android.util.Log;

import com.google.gson.Gson;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class ChangeUserInfoCallback extends ObjectCallback {
	final RegisterRequest owner;

	ChangeUserInfoCallback(RegisterRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onError(String message) {
		this.owner.activity.dismissProgress();
		this.owner.activity.logContentSelected("13", "CHANGE-USER-INFORMATION-ERROR", "ACCOUNT-INFORMATION");
	}

	@Override
	public void onResult2(boolean success, ApiError error, ApiResponse response) {
		this.owner.activity.dismissProgress();
		// Logs the whole response at error level before success is checked.
		Log.e("change user info", response.toString());
		if (success) {
			this.owner.activity.logContentSelected("14", "CHANGE-USER-INFORMATION-SUCCESS", "ACCOUNT-INFORMATION");
			// The parsed account overwrites VegaSdkManager's account for every later reader.
			VegaIDAccountObject account = new Gson().fromJson(response.data, VegaIDAccountObject.class);
			VegaSdkManager.getInstance().account = account;
			return;
		}
		this.owner.activity.logContentSelected("13", "CHANGE-USER-INFORMATION-ERROR", "ACCOUNT-INFORMATION");
	}
}
