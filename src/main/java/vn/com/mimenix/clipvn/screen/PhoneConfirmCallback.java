/*
 * Handles the reply to a phone confirmation from ConfirmRegisterFragment. Failures show an error
 * and log a CONFIRM-PHONE-ERROR event. Success shows the server message, then fetches a timestamp
 * and continues to a login through NormalLoginListener.
 */
package vn.com.mimenix.clipvn.screen;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class PhoneConfirmCallback extends ObjectCallback {
    final ConfirmRegisterFragment owner;

    PhoneConfirmCallback(ConfirmRegisterFragment w) {
        owner = w;
    }

    @Override
    public void onError(String msg) {
        // A network-level failure is shown under the fixed code -404.
        owner.activity.showError(-404, msg);
        owner.activity.dismissProgress();
        owner.activity.logContentSelected("23", "CONFIRM-PHONE-ERROR", "ACCOUNT-INFORMATION");
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        owner.activity.dismissProgress();
        if (success) {
            owner.activity.logContentSelected("24", "CONFIRM-PHONE-SUCCESS", "ACCOUNT-INFORMATION");
            try {
                owner.activity.showToast(new JSONObject(response.toString()).getString("message"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppUrlHelper.hideKeyboard(owner.activity);
            AppUrlHelper.requestTimestamp(owner.activity, new NormalLoginListener(this));
        } else {
            owner.activity.logContentSelected("23", "CONFIRM-PHONE-ERROR", "ACCOUNT-INFORMATION");
            // Both -102 and -103 show the access-token error, and lastErrorCode is stored as -102
            // in either case.
            if (response.code == -102 ||
                    response.code == -103) {
                owner.activity.showError(response.code, owner.activity.getString(R.string.accesstoken_error));
                owner.activity.lastErrorCode = -102;
            } else {
                try {
                    owner.activity.showError(response.code, new JSONObject(response.toString()).getString("message"));
                } catch (JSONException e) {
                    // If the body has no message, the error falls back to response.message.
                    e.printStackTrace();
                    owner.activity.showError(response.code, response.message);
                }
            }
        }
    }
}
