/*
 * Handles the result of an OTP resend issued for a SendOtp owner. Both callbacks return at once if
 * the owner's activity is null; otherwise they dismiss the progress dialog. Success hides the
 * keyboard and picks a toast by the owner's sessionKey. Failure maps -102 and -103 to fixed
 * session errors, or else shows the server's message.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class OtpResendCallback extends ObjectCallback {
    final SendOtp owner;

    OtpResendCallback(SendOtp owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String message) {
        if (owner.activity == null) {
            return;
        }
        owner.activity.dismissProgress();
        owner.activity.showError(-404, message);
    }

    @Override
    public void onResult2(boolean status, ApiError error, ApiResponse response) {
        if (owner.activity == null) {
            return;
        }
        owner.activity.dismissProgress();
        if (status) {
            AppUrlHelper.hideKeyboard(owner.activity);
                // sessionKey must be non-null here, since equals is called on it. Keys other than
                // these two show no toast.
                if (owner.sessionKey.equals("resend otp email")) {
                    owner.activity.showToast("Mã OTP đã được gửi lại về email của bạn.");
                } else if (owner.sessionKey.equals("update mail or phone")) {
                    try {
                        // The toast text is the message field parsed from the response's JSON
                        // form. A parse error shows nothing.
                        owner.activity.showToast(new JSONObject(response.toString()).getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
        } else {
            if (response.code == -102) {
                owner.activity.showError(-102, owner.activity.getString(R.string.accesstoken_error));
                owner.activity.lastErrorCode = -102;
            } else if(response.code == -103){
                owner.activity.showError(-103, owner.activity.getString(R.string.phienlamviechethan));
                owner.activity.lastErrorCode = -102;
            }  else {
                try {
                    // If the JSON message cannot be read, the response's own message is shown
                    // instead, so this branch always shows an error.
                    owner.activity.showError(response.code, new JSONObject(response.toString()).getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    owner.activity.showError(response.code, response.message);
                }
                if (owner.sessionKey.equals("confirm register phone")) {

                }
            }

        }

    }

}
