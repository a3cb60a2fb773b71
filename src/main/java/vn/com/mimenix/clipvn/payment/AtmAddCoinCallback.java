/*
 * Handles the outcome of the ATM top-up API call made through an AtmPaymentRequest, driving the
 * activity held by that request. It logs an analytics event before the call and again after it.
 * onStart and both result paths pick the user label the same way: the account's mobile number when
 * non-empty, otherwise its id. A successful result opens PaymentWebFragment with the returned data
 * and the request's amount. A failure shows an error chosen by response code.
 */
package vn.com.mimenix.clipvn.payment;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.clipvn.screen.PaymentWebFragment;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class AtmAddCoinCallback extends ObjectCallback {
    final AtmPaymentRequest request;

    AtmAddCoinCallback(AtmPaymentRequest request) {
        this.request = request;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The shared account must be non-null here, because mMobile is read without a check and a
        // null account would throw.
        VegaIDAccountObject account = VegaSdkManager.getInstance().account;
        String userId;
        if (account.mMobile != null && !account.mMobile.isEmpty()) {
            userId = account.mMobile;
        } else {
            userId = account.mId;
        }

        AnalyticsHelper.trackEvent("THANH TOÁN SDK", "NGÂN HÀNG ATM - TRƯỚC KHI GỌI API", userId);
    }

    @Override
    public void onError(String message) {
        this.request.activity.dismissProgress();
        // Network failures use the fixed code -404, and the analytics label takes the form "userId
        // - 404 - message".
        this.request.activity.showError(-404, message);
        VegaIDAccountObject account = VegaSdkManager.getInstance().account;
        StringBuilder builder = new StringBuilder();
        String text;
        if (account.mMobile != null && !account.mMobile.isEmpty()) {
            text = account.mMobile;
        } else {
            text = account.mId;
        }

        text = builder.append(text).append(" - 404 - ").append(message).toString();
        AnalyticsHelper.trackEvent("THANH TOÁN SDK", "NGÂN HÀNG ATM - SAU KHI GỌI API", text);
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        // The progress dialog is dismissed before branching, so it closes on both success and
        // failure.
        this.request.activity.dismissProgress();
        VegaIDAccountObject account = VegaSdkManager.getInstance().account;
        StringBuilder builder = new StringBuilder();
        String text;
        if (account.mMobile != null && !account.mMobile.isEmpty()) {
            text = account.mMobile;
        } else {
            text = account.mId;
        }

        // Label example: account id 55 with response code -102 and message "expired" gives "55 -
        // -102 - expired".
        text = builder.append(text).append(" - ").append(response.code).append(" - ").append(response.message).toString();
        AnalyticsHelper.trackEvent("THANH TOÁN SDK", "NGÂN HÀNG ATM - SAU KHI GỌI API", text);
        if (success) {
            Bundle bundle = new Bundle();
            // response.data is passed on as the payment page URL. The bundle keys are plain
            // strings, so any reader of this bundle must use them exactly as written here.
            bundle.putString("url payment", response.data);
            bundle.putString("phương thức thanh toán qua webview", VegaIdSdkApi.PaymentMethod2.ATM.toString());
            bundle.putString("amount", this.request.amount);
            this.request.activity.pushFragmentWithHome(new PaymentWebFragment(), bundle);
        } else {
            int code = response.code;
            // The codes -102 and -103 show localized messages from resources, while any other code
            // shows the server's own message field.
            if (code == -102) {
                this.request.activity.showError(-102, this.request.activity.getString(R.string.accesstoken_error));
                this.request.activity.lastErrorCode = -102;
            } else if (code == -103) {
                this.request.activity.showError(-103, this.request.activity.getString(R.string.phienlamviechethan));
                this.request.activity.lastErrorCode = -102;
            } else {
                // The message is read by parsing response.toString() as JSON. If that parse fails,
                // the exception is only printed and no error is shown.
                try {
                    this.request.activity.showError(response.code, new JSONObject(response.toString()).getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
