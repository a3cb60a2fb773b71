/*
 * Handles the reply to a ChangeEmailRequest. On success it picks a screen or a toast from the
 * owner's cancelled, resend and type flags. On failure it logs analytics and reacts to the code:
 * -102 clears the stored access token and records the code on the activity, and -103 requests a
 * timestamp and hands this callback to ChangeMailListener. Any other code shows the server's
 * message.
 */
package vn.com.mimenix.clipvn.account;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.screen.ConfirmUpdateFragment;
import vn.com.mimenix.clipvn.screen.ConfirmUpdateInfoFragment;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.model.ApiError;

class ChangeEmailCallback extends ObjectCallback {

	final ChangeEmailRequest owner;
	ChangeEmailCallback(final ChangeEmailRequest owner) {
		this.owner = owner;
	}
	
	@Override
	public void onError(String message) {
		if(owner.activity == null) return;
		owner.activity.dismissProgress();
		owner.activity.showError(-404, message);
		AnalyticsHelper.trackEvent("CHANGE_EMAIL", "ERROR", message);
	}
	
	@Override
	public void onResult2(boolean success, ApiError error, ApiResponse response) {
		if(owner.activity == null) return;
		owner.activity.dismissProgress();			
		if(success){			
			// A cancelled request means either a resend, which only toasts, or a fresh start,
			// which opens the confirm screen with the owner's email.
			if(owner.cancelled){
				if(owner.resend){
					// resend phone success
					owner.activity.showToast(owner.activity.getString(R.string.resend_phone_success));
				}else{
					Bundle bundle = new Bundle();
					bundle.putString("phone_or_email", owner.email);
					owner.activity.pushFragmentWithHome(new ConfirmUpdateFragment(), bundle);
				}
			}else if (owner.type.equals("update email")) {
				// hide keyboard
				AppUrlHelper.hideKeyboard(owner.activity);
				AnalyticsHelper.trackEvent("CHANGE_EMAIL", "SUCCESS", "");
				// send email success
				Bundle bundle = new Bundle();
				// The flag is true when owner.email holds an email address and false otherwise.
				if(CryptoUtil.isEmail(owner.email)){
					bundle.putBoolean("send email or phone number", true);
				}else {
					bundle.putBoolean("send email or phone number", false);
				}
				bundle.putString("message", response.data);
				bundle.putString("confirm update email or phone", owner.email);
				owner.activity.pushFragmentWithHome(new ConfirmUpdateInfoFragment(), bundle);
			}
			else{
				owner.activity.showToast(owner.activity.getString(R.string.resend_phone_success));
			}				
		}else{
			owner.activity.logContentSelected("7", "CHANGE-EMAIL-ERROR", "ACCOUNT-INFORMATION");
			AnalyticsHelper.trackEvent("CHANGE_EMAIL", "ERROR", response.message);
			if(response.code == -102){
				owner.activity.showError(response.code, owner.activity.getString(R.string.accesstoken_error));
				PrefsStore.clearAccessToken(owner.activity);
				owner.activity.lastErrorCode = -102;
			}
			else if(response.code == -103){
				AppUrlHelper.requestTimestamp(owner.activity, new ChangeMailListener(ChangeEmailCallback.this));
			}
			else{
				// If the reply has no message field, only the stack trace is printed and no error
				// is shown.
				try {
					owner.activity.showError(response.code, new JSONObject(response.toString()).getString("message"));
				} catch (JSONException e) {
					e.printStackTrace();
				}	
			}			
		}	
	}		
}
