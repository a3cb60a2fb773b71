/*
 * Handles the result of the change-mobile call made for a ChangeMobile owner. Every path first
 * dismisses the progress dialog. Failures are reported to analytics and shown as an error. Success
 * picks the next step from the owner's done and confirmed flags: a confirm-update screen, a
 * confirm-info screen carrying the server data, or a resend toast. Code -102 shows the
 * access-token error, while -103 fetches a new timestamp and hands it to ChangePhoneRetryListener.
 */
package vn.com.mimenix.clipvn.account;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.screen.ConfirmUpdateFragment;
import vn.com.mimenix.clipvn.screen.ConfirmUpdateInfoFragment;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class ChangePhoneCallback extends ObjectCallback {
    final ChangeMobile owner;

    ChangePhoneCallback(ChangeMobile owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String message) {
        owner.activity.dismissProgress();
        owner.activity.showError(-404, message);
        AnalyticsHelper.trackEvent("CHANGE_PHONENUMBER", "ERROR", message);
        owner.activity.logContentSelected("9", "CHANGE-PHONE-ERROR", "ACCOUNT-INFORMATION");
    }

    @Override
    public void onResult2(boolean status, ApiError error, ApiResponse response) {
        owner.activity.dismissProgress();
        if (status) {
            owner.activity.logContentSelected("10", "CHANGE-PHONE-SUCCESS", "ACCOUNT-INFORMATION");
            AppUrlHelper.hideKeyboard(owner.activity);
            AnalyticsHelper.trackEvent("CHANGE_PHONENUMBER", "SUCCESS", "");

            // done and confirmed give these outcomes. Done and not confirmed opens
            // ConfirmUpdateFragment with the old mobile. Not done and not confirmed opens
            // ConfirmUpdateInfoFragment. Confirmed, whatever done is, only shows the resend toast.
            if (owner.done) {
                if (!owner.confirmed) {
                    Bundle bundle = new Bundle();
                    bundle.putString("phone_or_email", owner.oldMobile);
                    owner.activity.pushFragmentWithHome(new ConfirmUpdateFragment(), bundle);
                } else {
                    owner.activity.showToast(owner.activity.getString(R.string.resend_phone_success));
                }
            } else {
                Bundle bundle = new Bundle();
                // A phone-shaped oldMobile sets the send flag true. Anything else, such as an
                // email, sets it false and also sets the update-or-change flag false.
                if (CryptoUtil.isPhoneNumber(owner.oldMobile)) {
                    bundle.putBoolean("send email or phone number", true);
                } else {
                    bundle.putBoolean("send email or phone number", false);
                    bundle.putBoolean("update or change email or phone", false);
                }
                bundle.putString("confirm update email or phone", owner.oldMobile);
                // response.data is passed through unchanged under the message key.
                bundle.putString("message", response.data);
                if (!owner.confirmed) {
                    owner.activity.pushFragmentWithHome(new ConfirmUpdateInfoFragment(), bundle);
                } else {
                    owner.activity.showToast(owner.activity.getString(R.string.resend_phone_success));
                }


            }
        } else {
            owner.activity.logContentSelected("9", "CHANGE-PHONE-ERROR", "ACCOUNT-INFORMATION");
            AnalyticsHelper.trackEvent("CHANGE_PHONENUMBER", "ERROR", response.message);
            // Only -102 records lastErrorCode. -103 shows nothing here and instead starts a
            // timestamp fetch whose listener sends a token request.
            if (response.code == -102) {
                owner.activity.showError(-102, owner.activity.getString(R.string.accesstoken_error));
                owner.activity.lastErrorCode = -102;
            } else if(response.code == -103){
                AppUrlHelper.requestTimestamp(owner.activity, new ChangePhoneRetryListener(this));
            } else {
                // The message is read from the response's JSON text. If parsing fails, only the
                // stack trace is printed and no error reaches the user.
                try {
                    owner.activity.showError(response.code, new JSONObject(response.toString()).getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

    }

}
