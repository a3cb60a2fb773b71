/*
 * Handles the reply to the change-account call. On success it parses the account JSON, makes it
 * the SDK's current account, and stores the tokens and raw account text. It then clears the saved
 * password, notifies the account-info listener and opens an account screen. On failure it logs the
 * event and shows an error chosen by the response code. Every path first checks that the owning
 * request still has an activity.
 */
package vn.com.mimenix.clipvn.account;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.AccountAction;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.clipvn.screen.AccountHeaderController;
import vn.com.mimenix.clipvn.screen.VegaIDFragmentAccountController;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class ChangeAccountCallback extends ObjectCallback {
    final ChangeAccount owner;

    ChangeAccountCallback(ChangeAccount owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String error) {
        // Nothing is shown when the activity is gone; otherwise the error is reported under the
        // fixed code -404.
        if (owner.activity == null) return;
        owner.activity.showError(-404, error);
        owner.activity.dismissProgress();
    }

    @Override
    public void onResult2(boolean success, ApiError err, ApiResponse resp) {
        if (this.owner.activity == null) return;
        // Progress is dismissed before either branch, so the spinner closes on success and on
        // failure alike.
        this.owner.activity.dismissProgress();
        if (success) {
            // resp.data holds the account JSON; the same raw text is saved below, so the stored
            // information and the in-memory account come from one response.
            VegaIDAccountObject account = (new Gson()).fromJson(resp.data, VegaIDAccountObject.class);
            VegaSdkManager.getInstance().account = account;
            PrefsStore.saveRefreshToken(this.owner.activity, account.mRefresh_Token);
            PrefsStore.saveAccessToken(this.owner.activity, account);
            PrefsStore.saveAccountInformation(this.owner.activity, resp.data);
            PrefsStore.clearSavedPassword(this.owner.activity);
            if (this.owner.activity != null) {
                if (VegaSdkManager.getInstance().showAccountInfoListener != null) {
                    try {
                        // The message is read from the full response text under a key taken from a
                        // string resource. If that key is missing, the JSONException is only
                        // printed and the listener is not called. The action reported is
                        // UPGRADE_ACCOUNT.
                        VegaSdkManager.getInstance().showAccountInfoListener.onChanged(new JSONObject(resp.toString()).getString(this.owner.activity.getString(R.string.response_message)), VegaSdkManager.getInstance().account, AccountAction.UPGRADE_ACCOUNT);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Test mode opens the account header screen; otherwise the full account screen opens.
            if(VegaSdkManager.getInstance().isTestMode){
                this.owner.activity.showFragment(new AccountHeaderController(),null);

            } else {
                this.owner.activity.showFragment(new VegaIDFragmentAccountController(),null);
            }

        } else {
            this.owner.activity.logContentSelected("30", "CONVERT-ACCOUNT-ERROR", "ACCOUNT-INFORMATION");
            // Codes -102 and -103 show their own resource messages instead of the server text, and
            // both set lastErrorCode to -102.
            if (resp.code == -102) {
                this.owner.activity.showError(-102, this.owner.activity.getString(R.string.accesstoken_error));
                this.owner.activity.lastErrorCode = -102;
            } else if (resp.code == -103) {
                this.owner.activity.showError(-103, this.owner.activity.getString(R.string.phienlamviechethan));
                this.owner.activity.lastErrorCode = -102;
            } else {
                try {
                    // Any other code shows the response's message field; if that field is missing,
                    // the exception is printed and no error appears.
                    this.owner.activity.showError(resp.code, (new JSONObject(resp.toString())).getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

    }
}
