/*
 * Completes a login once the server replies. A connection error or server failure sets isLoggedIn
 * to false and shows the error. Success sets it to true, parses response.data with Gson into the
 * account, keeps it in the manager, and saves the tokens, login type 1 and the raw account data
 * through PrefsStore. It then logs a Facebook Login event, notifies the listener for the platform,
 * and navigates. A ZenID account with an empty nickname opens NicknameUpdateFragment; otherwise
 * the activity finishes, unless caEnabled is set on ZenID, which opens the account controller.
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
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.clipvn.screen.NicknameUpdateFragment;
import vn.com.mimenix.clipvn.screen.VegaIDFragmentAccountController;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.model.ApiError;

class LoginResultCallback extends ObjectCallback {

	final SaltRequest owner;
	LoginResultCallback(final SaltRequest owner) {
		this.owner = owner;
	}
	
	@Override
	public void onError(String message) {
		if(owner.activity == null) return;
		VegaSdkManager.getInstance().isLoggedIn = false;
		owner.activity.dismissProgress();
		owner.activity.showError(-404, message);
		AnalyticsHelper.trackEvent("LOGIN", "CONNECTION_ERROR", message);
	}
	
	@Override
	public void onResult2(boolean success, ApiError error, ApiResponse response) {
		if(owner.activity == null) return;
		owner.activity.dismissProgress();
		if(success){
			VegaSdkManager.getInstance().isLoggedIn = true;
			// hide keyboard
			AppUrlHelper.hideKeyboard(owner.activity);
			AnalyticsHelper.trackEvent("LOGIN", "SUCCESS", "");

            Gson gson = new Gson();
            VegaIDAccountObject account = gson.fromJson(response.data, VegaIDAccountObject.class);
			VegaSdkManager.getInstance().account = account;
			// save access token
			PrefsStore.saveAccessToken(owner.activity, account);
			PrefsStore.saveRefreshToken(owner.activity, account.mRefresh_Token);
			PrefsStore.saveLoginType(owner.activity, 1);
			// save information
			
			PrefsStore.saveAccountInformation(owner.activity, response.data);
			
			// Any exception raised while logging the Facebook event is printed and swallowed, so
			// the rest of the login still runs.
			try{
				AppEventsLogger mLogger = AppEventsLogger.newLogger(owner.activity);
				Bundle fbBundle = new Bundle();
		
				fbBundle.putString("User ID", account.mId); 
				fbBundle.putString("User Name", account.mName); 
				// owner.requestTime is what the event reports as its date time.
				fbBundle.putString("date time", owner.requestTime); 
				mLogger.logEvent("Login", fbBundle);
			}
			catch(Exception ex){
				ex.printStackTrace();
			}			

			// VEGAGAME and ZENID report the code and message to loginGameListener; other platforms
			// report only the message to loginListener. A reply without code or message throws
			// JSONException, which skips the listener but not the navigation below.
			try {
				if(VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME){
					if(VegaSdkManager.getInstance().loginGameListener != null){
						JSONObject object  = new JSONObject(response.toString());
						VegaSdkManager.getInstance().loginGameListener.onLogin(object.getInt("code"), object.getString("message"), account, VegaIdSdkApi.LoginType.NORMAL_LOGIN);
					}
				}else if(VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID){
					if(VegaSdkManager.getInstance().loginGameListener != null){
						VegaSdkManager.getInstance().loginGameListener.onLogin(new JSONObject(response.toString()).getInt("code"), new JSONObject(response.toString()).getString("message"), account, VegaIdSdkApi.LoginType.NORMAL_LOGIN);
					}
				}else {
					if(VegaSdkManager.getInstance().loginListener != null){
						JSONObject object  = new JSONObject(response.toString());
						VegaSdkManager.getInstance().loginListener.onLogin(object.getString("message"), account, VegaIdSdkApi.LoginType.NORMAL_LOGIN);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			if(VegaSdkManager.getInstance().caEnabled){
				if(VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID){
                    // mNickName must be non-null here, since isEmpty is called on it.
                    if(VegaSdkManager.getInstance().account.mNickName.isEmpty()){
                        Bundle bundle = new Bundle();
                        bundle.putString("type login", "Action login by Intent");
                        owner.activity.addFragment(new NicknameUpdateFragment(), bundle);
                    }
                    else{
                        owner.activity.addFragment(new VegaIDFragmentAccountController(), null);
                    }
				}
				else{
					// finish activity
					owner.activity.finish();
				}				
				// Cleared after use, so the next login takes the plain path unless the flag is set
				// again.
				VegaSdkManager.getInstance().caEnabled = false;
			}else {
                if(VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID){
                    if(VegaSdkManager.getInstance().account.mNickName.isEmpty()){
                        Bundle bundle = new Bundle();
                        bundle.putString("type login", "Action login by Intent");
                        owner.activity.addFragment(new NicknameUpdateFragment(), bundle);
                    }
                    else{
                        // finish activity
                        owner.activity.finish();
                    }
                }
                else{
                    // finish activity
                    owner.activity.finish();
                }
			}		
		}else{
        	// The server's message is shown only if the reply parses as JSON with a message field;
        	// a JSONException prints and shows nothing.
        	owner.activity.logContentSelected("35", "LOGIN-ERROR", "ACCOUNT-INFORMATION");
			VegaSdkManager.getInstance().isLoggedIn = false;
            AnalyticsHelper.trackEvent("LOGIN", "ERROR", response.message);
            try {
            	owner.activity.showError(response.code, new JSONObject(response.toString()).getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
