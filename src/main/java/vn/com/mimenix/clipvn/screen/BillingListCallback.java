/*
 * Handles the reply to the request for the recharge-type list shown by PayPackageFragment. A
 * successful reply is parsed into the fragment and stored in VegaSdkManager's lastError field.
 * Later failures reuse that stored data, so the list still appears after a failed request. With
 * nothing stored, a failure shows an error toast, or for code -103 fetches a timestamp and
 * refreshes the token through RechargeTypeResultListener. Each branch that gets past the guards
 * records an analytics event and a content-selected log entry.
 */
package vn.com.mimenix.clipvn.screen;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.projectbase.model.ApiError;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;

class BillingListCallback extends ObjectCallback {
    final PayPackageFragment owner;

    BillingListCallback(PayPackageFragment owner1) {
        this.owner = owner1;
    }

    @Override
    public void onError(String error) {
        Log.e("error", error);

        // The callback can arrive after the fragment has lost its activity, and every later call
        // goes through that field.
        if (this.owner.activity == null) {
            return;
        }
        this.owner.activity.dismissProgress();

        // A non-empty lastError holds data stored by an earlier successful onResult2. A transport
        // error then still shows that list and is tracked as SUCCESS; an error of timeout is
        // tracked as "-404 timeout".
        if (!VegaSdkManager.getInstance().lastError.isEmpty()) {
            this.owner.parseRechargeTypes(VegaSdkManager.getInstance().lastError);
            AnalyticsHelper.trackEvent("LAY DANH SACH THANH TOAN", "SUCCESS", "-404" + " " + error);
            this.owner.activity.logContentSelected("73", "LAY DANH SACH THANH TOAN", "BILLING");
        } else {
            // With nothing stored, the error shows under code -404. This analytics label has no
            // space, so an error of timeout is tracked as -404timeout.
            this.owner.showErrorToast(-404, error);
            AnalyticsHelper.trackEvent("LAY DANH SACH THANH TOAN", "ERROR", "-404" + error);
            this.owner.activity.logContentSelected("74", "LAY DANH SACH THANH TOAN", "BILLING");
        }
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        if (this.owner.activity == null) {
            return;
        }

        // The progress dialog is dismissed before the isAdded check, so it closes even when the
        // fragment is already detached.
        this.owner.activity.dismissProgress();
        if (!this.owner.isAdded()) {
            return;
        }

        if (success) {
            this.owner.parseRechargeTypes(response.data);
            // Storing the payload here lets onError and the last branch below rebuild the list
            // later.
            VegaSdkManager.getInstance().lastError = response.data;
            this.owner.activity.logContentSelected("75", "LAY DANH SACH THANH TOAN", "BILLING");
            AnalyticsHelper.trackEvent("LAY DANH SACH THANH TOAN", "SUCCESS", response.code + response.message);
        } else if (VegaSdkManager.getInstance().lastError.isEmpty()) {
            this.owner.activity.logContentSelected("76", "LAY DANH SACH THANH TOAN", "BILLING");
            AnalyticsHelper.trackEvent("LAY DANH SACH THANH TOAN", "ERROR", response.code + response.message);
            int code = response.code;
            // For -102 the access-token message is shown, and the code is also kept on the
            // activity as lastErrorCode.
            if (code == -102) {
                this.owner.showErrorToast(-102, this.owner.activity.getString(R.string.accesstoken_error));
                this.owner.activity.lastErrorCode = -102;
            } else if (code == -103) {
                // For -103 a fresh timestamp is fetched. RechargeTypeResultListener then refreshes
                // the token and passes the result to the fragment's paywayListCallback.
                AppUrlHelper.requestTimestamp(this.owner.activity, new RechargeTypeResultListener(this));
            } else {
                try {
                    // Other codes take the message field from the reply's string form. If that is
                    // not JSON with a message field, the exception is only printed and no toast
                    // appears.
                    this.owner.showErrorToast(code, new JSONObject(response.toString()).getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else {
            // A failed reply with a stored list shows the stored list and is tracked with the
            // success event.
            this.owner.parseRechargeTypes(VegaSdkManager.getInstance().lastError);
            this.owner.activity.logContentSelected("75", "LAY DANH SACH THANH TOAN", "BILLING");
            AnalyticsHelper.trackEvent("LAY DANH SACH THANH TOAN", "SUCCESS", response.code + response.message);
        }
    }
}
