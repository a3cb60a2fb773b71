/*
 * Handles the reply to a change-user-info request for the update-info fragment. The progress
 * dialog is hidden on every path, and each outcome is sent to tracking as a success or error
 * event. On success the reply data replaces the shared account in VegaIdSdkApi, the account
 * listener is told of an UPDATE_INFO change, the keyboard is hidden and an account screen replaces
 * the current one. On failure an error is shown, with fixed localized texts for codes -102 and
 * -103.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.AccountAction;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class ChangeUserInfoCallback extends ObjectCallback {
    final UpdateAccountInfoFragment fragment;

    ChangeUserInfoCallback(UpdateAccountInfoFragment updateAccountInfoFragment) {
        this.fragment = updateAccountInfoFragment;
    }

    @Override
    public void onError(String errorMessage) {
        this.fragment.activity.hideProgressDialog();
        this.fragment.activity.showError(-404, errorMessage);
        this.fragment.activity.trackEvent("13", "CHANGE-USER-INFORMATION-ERROR", "ACCOUNT-INFORMATION");
    }

    @Override
    public void onResult2(boolean success, ApiError errorObject, ApiResponse apiResponse) {
        this.fragment.activity.hideProgressDialog();
        if (success) {
            this.fragment.activity.trackEvent("14", "CHANGE-USER-INFORMATION-SUCCESS", "ACCOUNT-INFORMATION");
            Gson gson = new Gson();
            // The reply's data is parsed into a new account object that replaces the shared
            // instance, so the listener call below receives the updated account.
            VegaIDAccountObject account = gson.fromJson(apiResponse.data, VegaIDAccountObject.class);
            VegaIdSdkApi.getInstance().account = account;
            // If the reply has no message string, the toast is skipped and the listener gets an
            // empty message; navigation still runs.
            try {
                String message = new JSONObject(apiResponse.toString()).optString("message");
                if (!message.isEmpty()) {
                    this.fragment.activity.showToast(message);
                }
                VegaIdSdkApi.getInstance().showAccountInfoListener
                        .onChanged(message, VegaIdSdkApi.getInstance().account,
                        AccountAction.UPDATE_INFO);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The keyboard can only be hidden through a focused view's window token, so nothing is
            // done when no view has focus.
            View currentFocus = this.fragment.activity.getCurrentFocus();
            if (currentFocus != null) {
                ((InputMethodManager) this.fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
            // In test mode control returns to the header screen, otherwise to the full account
            // controller.
            if (VegaIdSdkApi.getInstance().isTestMode) {
                this.fragment.activity.replaceFragment(new AccountHeaderController(), null);
            } else {
                this.fragment.activity.replaceFragment(new VegaIDFragmentAccountController(), null);
            }
        } else {
            this.fragment.activity.trackEvent("13", "CHANGE-USER-INFORMATION-ERROR", "ACCOUNT-INFORMATION");
            // Both -102 and -103 record -102 as the last error code.
            int code = apiResponse.code;
            if (code == -102) {
                this.fragment.activity.showError(-102, this.fragment.activity.getString(R.string.accesstoken_error));
                this.fragment.activity.lastErrorCode = -102;
            } else if (code == -103) {
                this.fragment.activity.showError(-103, this.fragment.activity.getString(R.string.phienlamviechethan));
                this.fragment.activity.lastErrorCode = -102;
            } else {
                // Any other code shows the reply's message under that code; if the reply has no
                // message, getString throws, the exception is only printed and no error is shown.
                try {
                    this.fragment.activity.showError(apiResponse.code, new JSONObject(apiResponse.toString()).getString("message"));
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
