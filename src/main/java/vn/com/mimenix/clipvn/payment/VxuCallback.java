/*
 * Handles the result of the Vxu payment request held by VxuPayment. On success it logs analytics
 * and the add-package event, then hands the response to RechargeDispatcher with a success
 * listener. On failure it logs analytics, dispatches a failure listener for code -1, and shows an
 * error chosen by the response code. Both handlers return at once when the payment's activity is
 * null, skipping progress, errors and analytics.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.SdkManager;
import vn.com.mimenix.clipvn.analytic.AnalyticsTracker;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.home.SdkApi;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class VxuCallback extends ObjectCallback {
    final VxuPayment payment;

    VxuCallback(VxuPayment vxuPayment) {
        this.payment = vxuPayment;
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        String accountId;
        // With no activity there is nowhere to show progress or errors, so the whole result is
        // dropped, analytics included.
        if (this.payment.activity == null)
            return;
        this.payment.activity.dismissProgress();
        if (success) {
            // Only a null mobile falls back to the id here. An empty mobile is logged as "",
            // whereas the ATM callback also treats "" as missing.
            accountId = SdkManager.getInstance().account.mMobile == null ? SdkManager.getInstance().account.mId : SdkManager.getInstance().account.mMobile;
            AnalyticsHelper.trackEvent("THANH TOÁN SDK", "VXU - SAU KHI GỌI API", accountId + " - " + response.code + " - " + response.message);
            AnalyticsTracker.getInstance(SdkManager.getInstance().activity).trackEvent("OTT payment", "Vxu - Sau khi gọi API",
                    SdkManager.getInstance().account.mId + "_" + response.code + "_" + response.message, 1001);

            // Logs the success content event with id "64"; the failure paths use "63".
            this.payment.activity.logContentSelected("64", "VXU-ADD-PACKAGE-SUCCESS", "BILLING");
            // Passes the payment's token and amount along with the action URI for event logging.
            SdkApi.logEvent("inapp://?action=vxu_addpackage", this.payment.token, this.payment.amount);
            // The success listener receives both this callback and the response, and the rest of
            // the success handling continues there.
            RechargeDispatcher.request(this.payment.activity, new VxuPaymentSuccessListener(this,response));

        } else {
            this.payment.activity.logContentSelected("63", "VXU-ADD-PACKAGE-ERROR", "BILLING");
            accountId = SdkManager.getInstance().account.mMobile == null ? SdkManager.getInstance().account.mId : SdkManager.getInstance().account.mMobile;
            AnalyticsHelper.trackEvent("THANH TOÁN SDK", "VXU - SAU KHI GỌI API", accountId + " - " + response.code + " - " + response.message);
            AnalyticsTracker.getInstance(SdkManager.getInstance().activity).trackEvent("OTT payment", "Vxu - Sau khi gọi API",
                    SdkManager.getInstance().account.mId + "_" + response.code + "_" + response.message, 1001);
            // Code -1 dispatches the failure listener and then still falls through to the default
            // branch of the switch below, so both run.
            if (response.code == -1) {
                RechargeDispatcher.request(this.payment.activity, new VxuPaymentFailureListener(this,response));
            }
            switch (response.code) {
                case -102:
                    this.payment.activity.showError(-102, this.payment.activity.getString(R.string.accesstoken_error));
                    this.payment.activity.lastErrorCode = -102;
                    break;
                case -103:
                    this.payment.activity.showError(-103, this.payment.activity.getString(R.string.phienlamviechethan));
                    this.payment.activity.lastErrorCode = -102;
                    break;
                default:
                    // If response.toString() is not JSON with a "message" key, the exception is
                    // only printed and no error is shown.
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        this.payment.activity.showError(response.code, jsonObject.getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public void onError(String error) {
        if (this.payment.activity == null)
            return;
        this.payment.activity.dismissProgress();
        this.payment.activity.showError(-404, error);
        // The label here is "-404" followed directly by the error text with no separator, e.g.
        // "-404timeout", while the tracker call below uses "_" separators.
        AnalyticsHelper.trackEvent("THANH TOÁN SDK", "VXU - SAU KHI GỌI API", "-404" + error);
        this.payment.activity.logContentSelected("63", "VXU-ADD-PACKAGE-ERROR", "BILLING");
        AnalyticsTracker.getInstance(SdkManager.getInstance().activity).trackEvent("OTT payment", "Vxu - Sau khi gọi API",
                SdkManager.getInstance().account.mId + "_" + "404" + "_" + error, 1001);
    }
}
