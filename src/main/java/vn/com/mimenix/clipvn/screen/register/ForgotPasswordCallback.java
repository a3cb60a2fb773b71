/*
 * Handles the reply to a forgot-password request from ForgotPasswordFragment, dismissing the
 * progress dialog first on every path. Success logs an event, hides the keyboard and pushes
 * ResetPasswordFragment with the response data and the fragment's username. Failure logs an error
 * event and shows a message chosen by response code. onError shows the given message under code
 * -404 and logs the same error event.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.screen.ResetPasswordFragment;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.model.ApiError;

class ForgotPasswordCallback extends ObjectCallback {
    final ForgotPasswordFragment fragment;

    ForgotPasswordCallback(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        // Do when finish request
        fragment.activity.dismissProgress();
        if (success) {
            // success forgot pass
            // log content selection when forgot pass success
            fragment.activity.logContentSelected("33", "FORGOT-PASSWORD-SUCCESS", "ACCOUNT-INFORMATION");
            AppUrlHelper.hideKeyboard(fragment.activity);
            Bundle bundle = new Bundle();
            // push the next screen with the response data
            bundle.putString("data after finish request forgot pass", response.data);
            bundle.putString("username momo", fragment.username);
            fragment.activity.pushFragmentWithHome(new ResetPasswordFragment(), bundle);
        } else {
            // log content selection when forgot pass error
            fragment.activity.logContentSelected("32", "FORGOT-PASSWORD-ERROR", "ACCOUNT-INFORMATION");
            // Codes -102 and -103 show fixed string resources instead of server text, and both
            // paths also set the activity's lastErrorCode.
            if (response.code == -102) {
                // only show message -> set lasterrorcode
                fragment.activity.showError(-102,
                        fragment.activity.getString(R.string.accesstoken_error));
                fragment.activity.lastErrorCode = -102;
            } else if (response.code == -103) {
                fragment.activity.showError(-103,
                        fragment.activity.getString(R.string.phienlamviechethan));
                fragment.activity.lastErrorCode = -102;
            }
            // con cac loi khac - show error message
            else {
                // Any other code reads the "message" field from the response's string form; if
                // that is not JSON or lacks the field, the exception is only printed and no error
                // is shown.
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String error_desc = jsonObject.getString("message");
                    fragment.activity.showError(response.code, error_desc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onError(String message) {
        fragment.activity.dismissProgress();
        fragment.activity.showError(-404, message);
        fragment.activity.logContentSelected("32", "FORGOT-PASSWORD-ERROR", "ACCOUNT-INFORMATION");
    }
}
