/*
 * Receives the payment-way list response for PaymentWayFragment and hides the progress indicator
 * whenever the fragment still has an activity. Success hands response.data to addPayWays. Failures
 * are logged to analytics and shown as an error, except code -103, which starts a token refresh
 * that reports to the fragment's payWayCallback.
 */
package vn.com.mimenix.clipvn.screen;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.account.TokenRequestHandler;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class PaymentListCallback extends ObjectCallback {
    final PaymentWayFragment owner;

    PaymentListCallback(PaymentWayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String mess) {
        // Stops when the fragment has no activity, since every later step goes through it.
        if (owner.activity == null) {
            return;
        }
        owner.activity.dismissProgress();
        owner.activity.showError(-404, mess);
        AnalyticsHelper.trackEvent("LAY DANH SACH THANH TOAN", "ERROR", "-404" + mess);
    }

    @Override
    public void onResult2(boolean status, ApiError mess, ApiResponse response) {
        if (owner.activity == null) {
            return;
        }
        owner.activity.dismissProgress();
        if (status) {
            AnalyticsHelper.trackEvent("LAY DANH SACH THANH TOAN", "SUCCESS", response.code + response.message);
            owner.addPayWays(response.data);
            return;
        }
        AnalyticsHelper.trackEvent("LAY DANH SACH THANH TOAN", "ERROR", response.code + response.message);
        if (response.code == -102) {
            owner.activity.showError(-102, owner.activity.getString(R.string.accesstoken_error));
            owner.activity.lastErrorCode = -102;
            return;
        } else if (response.code == -103) {
            // For -103 no error is shown; the refresh under device key RECHARGE_ZEN reports to
            // owner.payWayCallback instead.
            TokenRequestHandler notifierTask = new TokenRequestHandler(owner.activity);
            notifierTask.setDeviceKey("RECHARGE_ZEN");
            notifierTask.setListener(owner.payWayCallback);
            notifierTask.refreshToken();
            return;
        } else {
            try {
                // Any other code shows the message field parsed from response.toString(); if that
                // parse fails, the stack trace is printed and nothing is shown.
                owner.activity.showError(response.code, new JSONObject(response.toString()).getString("message"));
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
