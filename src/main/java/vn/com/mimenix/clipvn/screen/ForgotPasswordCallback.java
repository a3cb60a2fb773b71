/*
 * Handles the forgot-password request for ResetPasswordFragment. Both callbacks first require an
 * activity and dismiss its progress indicator. Success logs event "34" and shows a toast saying
 * the OTP was sent. A network error or a failing response logs event "32" and shows an error
 * through the activity.
 */
package vn.com.mimenix.clipvn.screen;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.projectbase.model.ApiError;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;

class ForgotPasswordCallback extends ObjectCallback {

    final ResetPasswordFragment owner;

    ForgotPasswordCallback(ResetPasswordFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onError(String msgError) {
        if (owner.activity == null) {
            return;
        }

        owner.activity.dismissProgress();
        // onError receives only a message, so the fixed code -404 is passed along with the raw
        // error text.
        owner.activity.showError(-404, msgError);
        owner.activity.logContentSelected("32", "FORGOT-PASSWORD-ERROR", "ACCOUNT-INFORMATION");
    }

    @Override
    public void onResult2(boolean isOK, ApiError apiError, ApiResponse response) {
        if (owner.activity == null) {
            return;
        }

        owner.activity.dismissProgress();
        if (isOK) {
            owner.activity.logContentSelected("34", "FORGOT-PASSWORD-SUCCESS", "ACCOUNT-INFORMATION");
            owner.activity.showToast(owner.getString(R.string.otp_sent));
        } else {
            owner.activity.logContentSelected("32", "FORGOT-PASSWORD-ERROR", "ACCOUNT-INFORMATION");
            String message = null;
            try {
                // The message is read from response.toString() as JSON. If that fails or "message"
                // is missing, the message the request read is shown instead.
                JSONObject objectJson = new JSONObject(response.toString());
                message = objectJson.getString("message");
                // showError runs inside the try, so a parse failure falls back to response.code
                // with response.message rather than skipping the error.
                owner.activity.showError(response.code, message);
            } catch (JSONException e) {
                e.printStackTrace();
                owner.activity.showError(response.code, response.message);
            }
        }
    }
}
