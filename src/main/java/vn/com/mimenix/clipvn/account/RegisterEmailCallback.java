/*
 * Receives the reply to the OtpVerifyRequest it was created with and completes the registration.
 * On success it marks the SDK logged in, decodes the account from response.data, logs a Facebook
 * Login event, saves the tokens, login type 0 and the raw account JSON, notifies the platform's
 * login listener and finishes the activity. On failure it marks the SDK logged out and shows
 * either the server message or the transport error. Both failure paths log the same
 * REGISTER-BY-EMAIL-ERROR content event.
 */
package vn.com.mimenix.clipvn.account;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class RegisterEmailCallback extends ObjectCallback {
	final OtpVerifyRequest parent;

	RegisterEmailCallback(OtpVerifyRequest otpVerifyRequest) {
		parent = otpVerifyRequest;
	}

	@Override
	public void onResult2(boolean success, ApiError error,
                          ApiResponse response) {
		// Progress is dismissed first on every reply, whether it succeeded or not.
		parent.activity.dismissProgress();
		if (success) {
			parent.activity.logContentSelected("26", "REGISTER-BY-EMAIL-SUCCESS", "ACCOUNT-INFORMATION");
			VegaSdkManager.getInstance().isLoggedIn = true;
			VegaIDAccountObject vegaIDAccountObject = new Gson().fromJson(response.data, VegaIDAccountObject.class);
			// The analytics call is wrapped in a try, so any exception while logging does not stop
			// the account and tokens from being saved below.
			try {
				AppEventsLogger logger = AppEventsLogger.newLogger(parent.activity);
				Bundle parameters = new Bundle();
				parameters.putString("User ID", vegaIDAccountObject.mId);


				parameters.putString("User Name", vegaIDAccountObject.mName);
				// "date time" carries the request time sent with the OTP request, not the time the
				// reply arrived.
				parameters.putString("date time", parent.requestTime);
				logger.logEvent("Login", parameters);
			} catch (Exception e) {
				e.printStackTrace();
			}
			VegaSdkManager.getInstance().account = vegaIDAccountObject;
			PrefsStore.saveAccessToken(parent.activity, vegaIDAccountObject);
			PrefsStore.saveRefreshToken(parent.activity, vegaIDAccountObject.mRefresh_Token);
			// This registration path always stores login type 0.
			PrefsStore.saveLoginType(parent.activity, 0);
			PrefsStore.saveAccountInformation(parent.activity, response.data);
			try {
                // VEGAGAME gets the code and message through loginGameListener, and other
                // platforms get only the message through loginListener. An email in parent.phone
                // means REGISTER_EMAIL, otherwise REGISTER_PHONE. A JSONException skips the
                // callback.
                if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME) {
                    // Each field parses response.toString() again, so the code relies on that
                    // string being JSON with code and message keys.
                    if (VegaSdkManager.getInstance().loginGameListener != null)
                        VegaSdkManager.getInstance().loginGameListener.onLogin(
                                new JSONObject(response.toString()).getInt("code"),
                                new JSONObject(response.toString()).getString("message"),
                                VegaSdkManager.getInstance().account, CryptoUtil.isValidEmail(parent.phone) ? VegaIdSdkApi.LoginType.REGISTER_EMAIL : VegaIdSdkApi.LoginType.REGISTER_PHONE);
                } else  if (VegaSdkManager.getInstance().loginListener != null)
                    VegaSdkManager.getInstance().loginListener.onLogin(
                            new JSONObject(response.toString()).getString("message"),
                            VegaSdkManager.getInstance().account, CryptoUtil.isValidEmail(parent.phone) ? VegaIdSdkApi.LoginType.REGISTER_EMAIL : VegaIdSdkApi.LoginType.REGISTER_PHONE);
			}catch (JSONException e) {
                e.printStackTrace();
            }
			// The activity finishes even when parsing failed and no listener was told.
			parent.activity.finish();
		} else {
			parent.activity.logContentSelected("25", "REGISTER-BY-EMAIL-ERROR", "ACCOUNT-INFORMATION");
			VegaSdkManager.getInstance().isLoggedIn = false;
			try {
                // If message is missing, the JSONException is only printed and no error is shown
                // to the user.
                parent.activity.showError(response.code, new JSONObject(response.toString()).getString("message"));

			}catch (JSONException e) {
                e.printStackTrace();
            }		}
	}

	@Override
	public void onError(String reason) {
		// Transport failures are not parsed; reason is shown with the fixed code -404.
		VegaSdkManager.getInstance().isLoggedIn = false;
		parent.activity.dismissProgress();
		parent.activity.showError(-404, reason);
		parent.activity.logContentSelected("25", "REGISTER-BY-EMAIL-ERROR", "ACCOUNT-INFORMATION");
	}
}
