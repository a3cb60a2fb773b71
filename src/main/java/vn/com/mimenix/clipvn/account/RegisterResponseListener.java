/*
 * Handles the server reply to a quick registration started by QuickRegister and turns a success
 * into a logged-in session. On success it parses response.data into an AccountPassObject and
 * stores the tokens and password hash in PrefsStore. It then copies the fields into the
 * VegaIDAccountObject held by the VegaSdkManager singleton, logs a Facebook login event and hands
 * off according to the SDK platform. On a failed result or a transport error it shows the error
 * and records an analytics event.
 */
package vn.com.mimenix.clipvn.account;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.AccountPassObject;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.clipvn.screen.NicknameUpdateFragment;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class RegisterResponseListener extends ObjectCallback {

	final QuickRegister owner;

	RegisterResponseListener(QuickRegister register) {
		owner = register;
	}

	@Override
	public void onError(String error) {
		// The activity may be gone by the time the reply arrives; with nothing to update, the
		// callback returns.
		if(owner.activity==null)
			return;
		VegaSdkManager.getInstance().isLoggedIn = false;
		owner.activity.dismissProgress();
		// Transport errors are shown with the fixed code -404.
		owner.activity.showError(-404, error);
		AnalyticsHelper.trackEvent("REGISTER", "ERROR", error);
	}

	@Override
	public void onResult2(final boolean status, final ApiError err,
			final ApiResponse response) {
		if(owner.activity==null)
			return;
		owner.activity.dismissProgress();
		if (status) {
			VegaSdkManager.getInstance().isLoggedIn = true;
			// Hide soft keyboard
			AppUrlHelper.hideKeyboard(owner.activity);
			AnalyticsHelper.trackEvent("REGISTER", "SUCCESS", response.message);
			
			AccountPassObject object = new Gson().fromJson(response.data, AccountPassObject.class);
			// Both saves read password_md5 from the data JSON. If that key is missing, the
			// JSONException is thrown while the arguments are built, so neither save runs and the
			// flow continues.
			try {
				PrefsStore.saveTokens(owner.activity,object,new JSONObject(response.data).getString("password_md5"));
				PrefsStore.savePasswordMd5(owner.activity, object.mName, new JSONObject(response.data).getString("password_md5"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Copies the registration result field by field into the account object that
			// VegaSdkManager exposes to the rest of the SDK.
			VegaIDAccountObject account = new VegaIDAccountObject();
			account.mId=object.mId;
			account.mName=object.mName;
			account.mAccess_Token=object.mAccess_Token;
			account.mRefresh_Token=object.mRefresh_Token;
			account.mFullName=object.mFullName;
			account.mEmail=object.mEmail;
			account.mMobile=object.mMobile;
			account.mSex=object.mSex;
			account.mVerify_Mobile_Status=object.mVerify_Mobile_Status;
			account.mVerify_Email_Status=object.mVerify_Email_Status;
			account.mTotal_Coin=object.mTotal_Coin;
			account.mTotal_Pay=object.mTotal_Pay;
			account.mVerify_Mobile_Status=object.mVerify_Mobile_Status;
			account.mVerify_Email_Status=object.mVerify_Email_Status;
			account.mLast_Change=object.mLast_Change;
			account.mCreate_Date=object.mCreate_Date;
			account.mAvatar=object.mAvatar;
			account.mIdentity_Card=object.mIdentity_Card;
			account.mIdentity_Card=object.mIdentity_Card;
			account.mIdentity_card_date=object.mIdentity_card_date;
			account.mIdentity_card_loc=object.mIdentity_card_loc;
			account.mIs_Verify=object.mIs_Verify;
			account.mBirdthday=object.mBirdthday;
			account.mAddress=object.mAddress;
			account.mLinkAccount=object.mLinkAccount;
			account.mOriginalId=object.mOriginalId;

			VegaSdkManager.getInstance().account = account;
		
			// Records login type 0 for this path and stores the raw data JSON as the account
			// information.
			PrefsStore.saveLoginType(owner.activity,0);
			PrefsStore.saveAccountInformation(owner.activity, response.data);
			// Exceptions from event logging are caught so they cannot stop the login hand-off
			// below.
			try {
				AppEventsLogger logger = AppEventsLogger
						.newLogger(owner.activity);
				Bundle parameters = new Bundle();

				parameters.putString("User ID", account.mId);
				parameters.putString("User Name", account.mName);
				// The owning QuickRegister's request time is sent as the event's date time.
				parameters.putString("date time", owner.requestTime);
				logger.logEvent("Login", parameters);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// VEGAGAME passes the response JSON's code and message to loginGameListener and closes
			// the activity. ZENID keeps the activity open and shows NicknameUpdateFragment. Any
			// other platform passes the message to loginListener and closes. If the response text
			// fails to parse, the exception is caught and neither onLogin nor finish runs.
			try {
				if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME) {
					VegaSdkManager
							.getInstance()
							.loginGameListener
							.onLogin(
									new JSONObject(response.toString())
											.getInt("code"),
									new JSONObject(response.toString())
											.getString("message"),
									VegaSdkManager.getInstance().account,
									VegaIdSdkApi.LoginType.LOGIN_QUICK);
					owner.activity.finish();
				}
				else if(VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID)
				{
					Bundle bundle = new Bundle();
					bundle.putString("type login", "Action login by Intent");
					owner.activity.addFragment(new NicknameUpdateFragment(),bundle);
				}
				else {
					VegaSdkManager
					.getInstance()
					.loginListener
					.onLogin(
							new JSONObject(response.toString())
									.getString("message"),
							VegaSdkManager.getInstance().account,
							VegaIdSdkApi.LoginType.LOGIN_QUICK);
					owner.activity.finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else{
			// Code -668 is shown with the message parsed from the full response JSON instead of
			// response.message, and is also logged as a content event.
			if (response.code == -668) {
				owner.activity.logContentSelected("43", "REGISTER-ERROR", "ACCOUNT-INFORMATION");
				try {
					owner.activity.showError(response.code, new JSONObject(response.toString()).getString("message"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				owner.activity.showError(response.code, response.message);
			}
			
			// Runs for every failed result, after the error has been shown.
			AnalyticsHelper.trackEvent("REGISTER", "ERROR", response.message);
		}
	}

}
