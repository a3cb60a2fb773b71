/*
 * Handles the response of a connect request through a chain of owners; the third hop holds the
 * activity. A transport error or a failed result dismisses progress, shows an error and tracks a
 * CONNECT_GG ERROR event. A success tracks CONNECT_GG SUCCESS and requests a server timestamp,
 * which ConnectResultListener uses to send the social connect.
 */
package vn.com.mimenix.clipvn.screen;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class ConnectCallback extends ObjectCallback {
    /**
     * Owner
     */
    final SendOrderResultListener owner;


    ConnectCallback(SendOrderResultListener owner) {
        this.owner = owner;
    }


    @Override
    public void onError(String errorMessage) {
        // Nothing is shown or tracked once the owning screen has no activity.
        if (owner.owner.owner.activity == null) {
            return;
        }

        owner.owner.owner.activity.dismissProgress();
        owner.owner.owner.activity.showError(-404, errorMessage);
        AnalyticsHelper.trackEvent("CONNECT_GG", "ERROR", errorMessage);
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse apiResponse) {
        if (owner.owner.owner.activity == null) {
            return;
        }

        if (success) {
            AnalyticsHelper.trackEvent("CONNECT_GG", "SUCCESS", "");
            AppUrlHelper.requestTimestamp(owner.owner.owner.activity, new ConnectResultListener(this));

        } else {
            owner.owner.owner.activity.dismissProgress();
            // The error text is the "message" field of apiResponse.toString() parsed as JSON; if
            // that parse fails, only the stack trace is printed and no error is shown.
            try {
                owner.owner.owner.activity.showError(apiResponse.code, new JSONObject(apiResponse.toString()).getString("message"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnalyticsHelper.trackEvent("CONNECT_GG", "ERROR", apiResponse.message);
        }
    }
}
