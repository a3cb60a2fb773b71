/*
 * Handles the total-pay response for AccountHeaderController. On success, the "total" field of
 * response.data goes into the shared account's mTotal_Pay. Code -102 is treated as an expired
 * access token, code -103 requests a timestamp for a refresh, and any other code shows the
 * response's "message". Nothing runs once the owner is no longer added, not even dismissing
 * progress.
 */
package vn.com.mimenix.clipvn.screen;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;
import vn.com.mimenix.projectbase.list.ApiResponse;

class TotalPayCallback extends ObjectCallback {
    final AccountHeaderController owner;

    TotalPayCallback(AccountHeaderController accountHeaderController) {
        this.owner = accountHeaderController;
    }

    @Override
    public void onError(String message) {
        Log.e("error", message);
        owner.activity.dismissProgress();
        owner.activity.showError(-404, message);
    }

    @Override
    public void onResult2(boolean success, ApiError apiError, ApiResponse response) {
        if (owner.isAdded()) {
            this.owner.activity.dismissProgress();
            if (success) {
                try {
                    VegaSdkManager.getInstance().account.mTotal_Pay = new JSONObject(response.data).getInt("total");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (response.code == -102) {
                // The order is: show the error, clear the stored token, drop the account, record
                // -102, then notify tokenExpiredListener, if set, with VGSDK_EXP_PROFILE.
                this.owner.activity.showError(-102, this.owner.activity.getString(R.string.accesstoken_error));
                PrefsStore.clearAccessToken(this.owner.activity);
                VegaSdkManager.getInstance().account = null;
                this.owner.activity.lastErrorCode = -102;
                if (VegaSdkManager.getInstance().tokenExpiredListener != null) {
                    VegaSdkManager.getInstance().tokenExpiredListener.onToken(-102, this.owner.activity.getString(R.string.accesstoken_error), TypeRefreshToken.VGSDK_EXP_PROFILE);
                }
            } else if (response.code == -103) {
                // TotalPayTokenRefreshListener receives the timestamp together with this callback.
                AppUrlHelper.requestTimestamp(this.owner.activity, new TotalPayTokenRefreshListener(this));
            } else {
                try {
                    this.owner.activity.showError(response.code, new JSONObject(response.toString()).getString("message"));
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
