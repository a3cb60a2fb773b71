/*
 * Handles the reply to VxuPaywayFragment's request for payment methods. Every path dismisses the
 * progress indicator and records a "LAY DANH SACH THANH TOAN" analytics event. On success,
 * response.data goes to host.loadPaymentTypes. On failure, -102 shows an error and finishes the
 * activity, -103 starts a token refresh, and any other code shows the server's message.
 */
package vn.com.mimenix.clipvn.screen;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.account.TokenRequestHandler;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

/**
 * Listen response from call APi get payment methods
 *
 */
class VxuPaymentListCallback extends ObjectCallback {
    final VxuPaywayFragment host;

    VxuPaymentListCallback(VxuPaywayFragment host) {
        this.host = host;
    }

    @Override
    public void onError(String error) {
        Log.e("error", error);
        host.activity.dismissProgress();
        host.activity.showToast(error);
        // The label is "-404" joined directly to the error text; for example, the error "timeout"
        // gives "-404timeout".
        AnalyticsHelper.trackEvent("LAY DANH SACH THANH TOAN", "ERROR", "-404" + error);
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        host.activity.dismissProgress();
        if (success) {
            // Here response.code becomes a string and is joined to the message with no separator;
            // for example, code 0 and message "ok" give "0ok".
            AnalyticsHelper.trackEvent("LAY DANH SACH THANH TOAN", "SUCCESS", response.code + response.message);
            host.loadPaymentTypes(response.data);
        } else {
            AnalyticsHelper.trackEvent("LAY DANH SACH THANH TOAN", "ERROR", response.code + response.message);
            if (response.code == -102) {
                host.activity.showToast(host.activity.getString(R.string.accesstoken_error));
                host.activity.finish();
            } else if (response.code == -103) {
                // Unlike -102, the code -103 does not close the screen. It sends a
                // TokenRequestHandler refresh tagged "GET_LIST_RECHARGE_VXU", with the fragment's
                // callback as the listener for the result.
                TokenRequestHandler request = new TokenRequestHandler(host.activity);
                request.setListener(host.callback);
                request.setDeviceKey("GET_LIST_RECHARGE_VXU");
                request.refreshToken();
            } else { // Other error
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // The server message is read under the literal key "message". If that parse
                    // fails, only a stack trace is printed and no toast appears.
                    host.activity.showToast(jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
