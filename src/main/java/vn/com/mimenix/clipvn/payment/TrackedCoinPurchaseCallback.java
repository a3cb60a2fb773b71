/*
 * Handles the reply to a CoinRequest purchase the way CoinPurchaseCallback does, with analytics
 * added around it. onStart logs an event before the call, and onError and onResult2 log a second
 * event with the outcome. Each event names the user by mobile number when present and by account
 * id otherwise. Success and failure are also recorded with logContentSelected codes 54 and 53. On
 * success PaymentWebFragment opens with the returned URL and the owner's partnerId under the
 * amount key, and failures pick their message by response code.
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
import vn.com.mimenix.projectbase.model.ApiError;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;

class TrackedCoinPurchaseCallback extends ObjectCallback {

    final CoinRequest owner;

    TrackedCoinPurchaseCallback(CoinRequest owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onStart() {
        // The user key is mMobile when it is non-null and non-empty, else mId. For example,
        // mMobile "" and mId "42" log "42".
        super.onStart();

        VegaIDAccountObject account = VegaSdkManager.getInstance().account;
        AnalyticsHelper.trackEvent("THANH TOÁN SDK",
                "NGÂN HÀNG QUỐC TẾ - TRƯỚC KHI GỌI API", account.mMobile != null && !account.mMobile.isEmpty() ? account.mMobile : account.mId);
    }

    @Override
    public void onError(String error) {
        this.owner.activity.dismissProgress();
        this.owner.activity.showError(-404, error);
        this.owner.activity.logContentSelected("53", "ADD-COIN-ERROR", "BILLING");

        VegaIDAccountObject account = VegaSdkManager.getInstance().account;
        // The label is the user key, " - 404 - ", then the error text. For example, user 42 and
        // error "timeout" give "42 - 404 - timeout".
        AnalyticsHelper.trackEvent("THANH TOÁN SDK",
                "NGÂN HÀNG QUỐC TẾ - SAU KHI GỌI API", (account.mMobile != null && !account.mMobile.isEmpty() ? account.mMobile : account.mId) + " - 404 - " + error);
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        this.owner.activity.dismissProgress();

        VegaIDAccountObject account = VegaSdkManager.getInstance().account;
        // This is logged for every reply before branching. For example, user 42, code -102 and
        // message m give "42 - -102 - m".
        AnalyticsHelper.trackEvent("THANH TOÁN SDK",
                "NGÂN HÀNG QUỐC TẾ - SAU KHI GỌI API", (account.mMobile != null && !account.mMobile.isEmpty() ? account.mMobile : account.mId) + " - " + response.code + " - " + response.message);

        if (success) {
            this.owner.activity.logContentSelected("54", "ADD-COIN-SUCCESS", "BILLING");
            Bundle bundle = new Bundle();
            bundle.putString("url payment", response.data);
            bundle.putString("phương thức thanh toán qua webview", VegaIdSdkApi.PaymentMethod2.ATM.toString());
            // The amount key carries owner.partnerId rather than an amount field.
            bundle.putString("amount", owner.partnerId);
            PaymentWebFragment fragment = new PaymentWebFragment();
            this.owner.activity
                    .pushFragmentWithHome(fragment, bundle);
        }
        else {
            // Failure is recorded before the code is examined, so it is logged even when the
            // message later fails to parse.
            this.owner.activity.logContentSelected("53", "ADD-COIN-ERROR", "BILLING");
            if(response.code == -102){
                this.owner.activity.showError(-102,
                        this.owner.activity.getString(R.string.accesstoken_error));
                this.owner.activity.lastErrorCode = -102;
            } else if(response.code == -103) {
                this.owner.activity.showError(-103,
                        this.owner.activity.getString(R.string.phienlamviechethan));
                this.owner.activity.lastErrorCode = -102;
            } else {
                // If response.toString() is not JSON or lacks "message", the exception is only
                // printed and no error dialog appears.
                try {
                    JSONObject json = new JSONObject(response.toString());
                    this.owner.activity.showError(response.code,json.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

    }

}
