/*
 * Handles the reply to the registration email confirmation. Every path dismisses the progress
 * indicator and logs a confirm-email event. Success fetches an access token and then requests a
 * timestamp whose listener logs the user in, while failure shows an error message chosen by the
 * reply code.
 */
package vn.com.mimenix.clipvn.screen;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class ConfirmEmailCallback extends ObjectCallback {
    final ConfirmEmailRegisterFragment fragment;

    ConfirmEmailCallback(ConfirmEmailRegisterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(String s) {
        // Transport failures carry no server code, so -404 is passed along with the raw error
        // text.
        fragment.activity.showError(-404, s);
        fragment.activity.dismissProgress();
        fragment.activity.logContentSelected("21", "CONFIRM-EMAIL-ERROR", "ACCOUNT-INFORMATION");
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        fragment.activity.dismissProgress();
        if (success) {
            fragment.activity.logContentSelected("22", "CONFIRM-EMAIL-SUCCESS", "ACCOUNT-INFORMATION");
            AppUrlHelper.fetchAccessToken(fragment.activity);
            // The login in RegisterSuccessListener starts only after this timestamp arrives.
            AppUrlHelper.requestTimestamp(fragment.activity, new RegisterSuccessListener(this));
        } else {
            fragment.activity.logContentSelected("21", "CONFIRM-EMAIL-ERROR", "ACCOUNT-INFORMATION");
            // Both -102 and -103 show the access-token message and record -102 as lastErrorCode,
            // so later code sees a single value for either.
            if (response.code == -102 || response.code == -103) {
                fragment.activity.showError(response.code, fragment.activity.getString(R.string.accesstoken_error));
                fragment.activity.lastErrorCode = -102;
            } else {
                try {
                    // If response.toString() is not JSON with a "message" field, the exception is
                    // printed and the message the request read is shown as the error.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    fragment.activity.showError(response.code, jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    fragment.activity.showError(response.code, response.message);
                }
            }
        }
    }
}
