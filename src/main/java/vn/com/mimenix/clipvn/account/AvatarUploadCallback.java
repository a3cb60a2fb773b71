/*
 * Handles the outcome of an avatar upload started by AvatarUploadRequest, reaching the screen
 * through the owner's activity. A transport error and a failed result both dismiss progress and
 * log a change-avatar error event. On success, the returned avatar value goes onto the shared SDK
 * account, the account-info listener is notified and an account screen is shown. Failure codes
 * -102 and -103 also clear the stored access token.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.screen.AccountHeaderController;
import vn.com.mimenix.clipvn.screen.VegaIDFragmentAccountController;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class AvatarUploadCallback extends ObjectCallback {
    final AvatarUploadRequest owner;

    AvatarUploadCallback(AvatarUploadRequest owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onError(String message) {
        // A transport-level failure has no response, so the fixed code -404 is shown with the raw
        // message.
        owner.activity.dismissProgress();
        owner.activity.showError(-404, message);
        owner.activity.logContentSelected("5", "CHANGE-AVATAR-ERROR", "ACCOUNT-INFORMATION");
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        owner.activity.dismissProgress();
        if (success) {
            owner.activity.logContentSelected("6", "CHANGE-AVATAR-SUCCESS", "ACCOUNT-INFORMATION");
            owner.activity.dismissProgress();
            // The avatar value from response.data is stored only when an account object is already
            // loaded; otherwise it is dropped.
            if(VegaSdkManager.getInstance().account != null)
                VegaSdkManager.getInstance().account.mAvatar = response.data;
            if(VegaSdkManager.getInstance().showAccountInfoListener != null) {
                try {
                    // The message is parsed from the response's string form. If that string is not
                    // JSON with a message key, the exception is printed and the listener is not
                    // called, but the screen switch below still happens.
                    VegaSdkManager.getInstance().showAccountInfoListener.onChanged(new JSONObject(response.toString()).getString("message"), VegaSdkManager.getInstance().account, VegaIdSdkApi.AccountAction.CHANGE_AVATAR);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Test mode shows the header screen instead of the full account screen.
            if(VegaSdkManager.getInstance().isTestMode) {
                owner.activity.showFragment(new AccountHeaderController(),null);
            }else {
                owner.activity.showFragment(new VegaIDFragmentAccountController(), null);
            }
        } else {
            owner.activity.logContentSelected("5", "CHANGE-AVATAR-ERROR", "ACCOUNT-INFORMATION");
            switch (response.code) {
                case -102:
                    owner.activity.showError(-102, owner.activity.getString(R.string.accesstoken_error));
                    // Both token error codes clear the saved access token after showing their
                    // message.
                    PrefsStore.clearAccessToken(owner.activity);
                    owner.activity.lastErrorCode = -102;
                    break;
                case -103:
                    owner.activity.showError(-103, owner.activity.getString(R.string.phienlamviechethan));
                    PrefsStore.clearAccessToken(owner.activity);
                    owner.activity.lastErrorCode = -102;
                    break;
                default:
                    // Other codes show the server message; a response whose string form lacks a
                    // message key shows nothing and only prints a stack trace.
                    try {
                        owner.activity.showError(response.code, new JSONObject(response.toString()).getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
