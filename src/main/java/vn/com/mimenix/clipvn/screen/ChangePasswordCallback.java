/*
 * Handles the server reply to a change-password request started from ChangePasswordFragment,
 * working through that fragment's activity, its old-password field and the analytics helpers.
 * Every reply path first dismisses the progress indicator, then records a content-selected event
 * and an UPDATE_PASS analytics event. On success it calls AppUrlHelper.fetchAccessToken, shows a
 * toast, notifies VegaSdkManager's showAccountInfoListener when one is registered, and finishes
 * the activity. On failure the response code decides between a fixed error string, focusing the
 * old-password field, or the server's own message.
 */
package vn.com.mimenix.clipvn.screen;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class ChangePasswordCallback extends ObjectCallback {
    final ChangePasswordFragment host;

    ChangePasswordCallback(ChangePasswordFragment host) {
        this.host = host;
    }

    @Override
    public void onError(String error) {
        // Transport-level failures have no response object, so the raw error text is shown under
        // the fixed code -404 and logged as the analytics label.
        host.activity.dismissProgress();
        host.activity.showError(-404, error);
        AnalyticsHelper.trackEvent("UPDATE_PASS", "ERROR", error);
        host.activity.logContentSelected("11", "CHANGE-PASSWORD-ERROR", "ACCOUNT-INFORMATION");
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        host.activity.dismissProgress();
        // The progress indicator is dismissed before this guard so it never stays up. Nothing
        // after the guard runs once the fragment is detached, because Fragment.getString below
        // needs an attached fragment.
        if (!host.isAdded()) return;
        if (success) {
            host.activity.logContentSelected("12", "CHANGE-PASSWORD-SUCCESS", "ACCOUNT-INFORMATION");
            AppUrlHelper.fetchAccessToken(host.activity);
            AnalyticsHelper.trackEvent("UPDATE_PASS", "SUCCESS", response.message);
            try {
                host.activity.showToast("Cập nhật mật khẩu thành công! Bạn vui lòng đăng nhập lại!");

                if (VegaSdkManager.getInstance().showAccountInfoListener != null) {
                    // The listener gets the message read back from the response's string form
                    // under the key named by R.string.response_message. If that parse throws, the
                    // exception is only printed, and the activity still finishes below.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    VegaSdkManager.getInstance().showAccountInfoListener.
                            onChanged(
                                    jsonObject.getString(host.getString(R.string.response_message)),
                                    VegaSdkManager.getInstance().account,
                                    VegaIdSdkApi.AccountAction.CHANGE_PASSWORD
                            );
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            host.activity.finish();
        } else {
            host.activity.logContentSelected("11", "CHANGE-PASSWORD-ERROR", "ACCOUNT-INFORMATION");
            AnalyticsHelper.trackEvent("UPDATE_PASS", "ERROR", response.message);
            // The codes -102 and -103 each show their own string resource, and both branches store
            // -102 in lastErrorCode.
            if (response.code == -102) {
                host.activity.showError(-102, host.activity.getString(R.string.accesstoken_error));
                host.activity.lastErrorCode = -102;
            } else if (response.code == -103) {
                host.activity.showError(-103, host.activity.getString(R.string.phienlamviechethan));
                host.activity.lastErrorCode = -102;
            } else { // Other error
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // The code read from the JSON form decides the handling. For -53 no dialog is
                    // shown: focus moves to the old-password field and the activity focuses it
                    // again after a delay. Any other code shows the server message with
                    // response.code.
                    if (jsonObject.getInt(host.getString(R.string.response_code)) == -53) {
                        host.oldPasswordField.requestFocus();
                        host.activity.focusEditTextDelayed(host.oldPasswordField);
                    } else {
                        host.activity.showError(response.code, new JSONObject(response.toString()).getString(host.getString(R.string.response_message)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
