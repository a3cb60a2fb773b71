/*
 * Handles the reply to an OTP registration request from OtpRegisterRequest, reading its activity,
 * username and resend flag. Errors and failed replies clear VegaSdkManager's logged-in flag and
 * try to show an error. A success either confirms a resend with a toast or opens the OTP entry
 * screen for the username.
 */
package vn.com.mimenix.clipvn.account;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.screen.RegisterOtpFragment;
import vn.com.mimenix.clipvn.screen.GameRegisterOtpFragment;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class RegisterPhoneCallback extends ObjectCallback {
	final OtpRegisterRequest owner;

	RegisterPhoneCallback(OtpRegisterRequest owner) {
		this.owner = owner;
	}

	/**
	 * No response object exists on this path, so the fixed code -404 goes to showError with the
	 * message.
	 */
	@Override
	public void onError(String message) {
		VegaSdkManager.getInstance().isLoggedIn = false;
		this.owner.activity.dismissProgress();
		this.owner.activity.showError(-404, message);
		AnalyticsHelper.trackEvent("REGISTER", "ERROR", message);
		this.owner.activity.logContentSelected("47", "REGISTER-PHONE-ERROR", "ACCOUNT-INFORMATION");
	}

	@Override
	public void onResult2(boolean success, ApiError error, ApiResponse response) {
		this.owner.activity.dismissProgress();
		if (success) {
			this.owner.activity.logContentSelected("48", "REGISTER-PHONE-SUCCESS", "ACCOUNT-INFORMATION");
			AnalyticsHelper.trackEvent("REGISTER", "SUCCESS", "");
			// A resend only shows a toast and pushes no screen.
			if (this.owner.resend) {
				this.owner.activity.showToast(this.owner.activity.getString(R.string.resend_success));
				return;
			}
			AppUrlHelper.hideKeyboard(this.owner.activity);
			Bundle bundle = new Bundle();
			bundle.putString("phone_or_email", this.owner.username);
			// VEGAGAME gets GameRegisterOtpFragment and every other platform gets
			// RegisterOtpFragment; both receive the username under "phone_or_email".
			if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME) {
				this.owner.activity.pushFragmentWithHome(new GameRegisterOtpFragment(), bundle);
				return;
			}
			this.owner.activity.pushFragmentWithHome(new RegisterOtpFragment(), bundle);
			return;
		}
		this.owner.activity.logContentSelected("47", "REGISTER-PHONE-ERROR", "ACCOUNT-INFORMATION");
		VegaSdkManager.getInstance().isLoggedIn = false;
		try {
			// The message is read by reparsing response.toString() as JSON; if that fails, the
			// exception is only printed and no error is shown.
			this.owner.activity.showError(response.code, new JSONObject(response.toString()).getString("message"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A failed resend skips the analytics error event, while a first send records it.
		if (!this.owner.resend) {
			AnalyticsHelper.trackEvent("REGISTER", "ERROR", response.message);
		}
	}
}
