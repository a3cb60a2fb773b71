/*
 * Handles the outcome of the ATM top-up call for the AtmAddVxuRequest it is built with. It reads
 * that request's activity and order fields through the shared reference when each event fires.
 * onStart logs an analytics event before the call. onError and onResult2 both hide the activity's
 * loading state and log a second event, tagged with the user's mobile number, or with the account
 * id when the mobile is null or empty. A successful result opens a PaymentWebFragment for the
 * returned payment URL; a failure is routed by response code to an error message, a confirmation
 * dialog or the server's own message.
 */
package vn.com.mimenix.clipvn.payment;

import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.SdkConfig;
import vn.com.mimenix.clipvn.billing.BillingConfirmDialog;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.clipvn.screen.PaymentWebFragment;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.model.ApiError;

/**
 * Keeps a reference to the request rather than copying its fields, because the request creates
 * this callback in a field initializer, before any of its fields are set.
 */
class AtmAddVxuCallback extends ObjectCallback {
    final AtmAddVxuRequest request;

    AtmAddVxuCallback(AtmAddVxuRequest request) {
        this.request = request;
    }

    @Override
    public void onStart() {
        super.onStart();
        VegaIDAccountObject account = SdkConfig.getInstance().account;
        String mobile = account.mMobile;
        // The identifier falls back from mobile to account id, so a mobile of "" or null logs mId
        // instead.
        AnalyticsHelper.trackEvent("THANH TO\u00c1N SDK", "NG\u00c2N H\u00c0NG ATM - TR\u01af\u1edaC KHI G\u1eccI API",
                mobile != null && !mobile.isEmpty() ? account.mMobile : account.mId);
    }

    @Override
    public void onError(String message) {
        Log.e("error", message);
        request.activity.hideLoading();
        // Network failures reuse -404 as the error code, and the analytics label below carries the
        // same -404 followed by the message.
        request.activity.showError(-404, message);
        VegaIDAccountObject account = SdkConfig.getInstance().account;
        StringBuilder builder = new StringBuilder();
        String mobile = account.mMobile;
        AnalyticsHelper.trackEvent("THANH TO\u00c1N SDK", "NG\u00c2N HANG ATM - SAU KHI G\u1eccI API",
                builder.append(mobile != null && !mobile.isEmpty() ? account.mMobile : account.mId).append(" - 404 - ")
                .append(message).toString());
    }

    @Override
    public void onResult2(boolean success, ApiError model, ApiResponse response) {
        this.request.activity.hideLoading();
        VegaIDAccountObject account = SdkConfig.getInstance().account;
        StringBuilder builder = new StringBuilder();
        String mobile = account.mMobile;
        // Logged before the success check, so every result, successful or not, is recorded with
        // its response code and message.
        AnalyticsHelper.trackEvent("THANH TO\u00c1N SDK", "NG\u00c2N H\u00c0NG ATM - SAU KHI G\u1eccI API",
                builder.append(mobile != null && !mobile.isEmpty() ? account.mMobile : account.mId).append(" - ")
                .append(response.code).append(" - ").append(response.message).toString());
        if (success) {
            try {
                Bundle bundle = new Bundle();
                // response.data is taken as the payment URL and passed, together with the payment
                // method and amount, in the bundle given to the pushed fragment.
                bundle.putString("url payment", response.data);
                ((VegaIDActivityBilling) this.request.activity).setUseFragmentBack(true);
                bundle.putString("ph\u01b0\u01a1ng th\u1ee9c thanh to\u00e1n qua webview",
                        VegaIdSdkApi.PaymentMethod2.ATM.toString());
                Log.e("atm", VegaIdSdkApi.PaymentMethod2.ATM.toString());
                bundle.putString("amount", this.request.amount);
                this.request.activity.pushFragmentWithHome(new PaymentWebFragment(), bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            int code = response.code;
            // On -102 the access-token error string is shown and the code is stored in the
            // activity's lastErrorCode.
            if (code == -102) {
                this.request.activity.showError(-102, this.request.activity.getString(R.string.accesstoken_error));
                this.request.activity.lastErrorCode = -102;
            } else if (code == -103) {
                // On -103 a BillingConfirmDialog is filled from the request's order fields with
                // the action "action atm vxu"; those fields must already hold values when the
                // response arrives.
                BillingConfirmDialog dialog = new BillingConfirmDialog(this.request.activity);
                dialog.setPrice(this.request.price);
                dialog.setTitle(this.request.title);
                dialog.setProductName(this.request.productName);
                dialog.setExtra(this.request.extraKey, this.request.extraValue);
                dialog.setQuantity(this.request.quantity);
                dialog.setAction("action atm vxu");
                dialog.setAmount(this.request.amount);
                dialog.setProductId(this.request.productId);
                dialog.setUserName(this.request.userName);
                dialog.show();
            } else {
                try {
                    // Any other code parses response.toString() as JSON and shows its "message"
                    // field; if that parse fails, only the stack trace is printed and no error is
                    // shown.
                    this.request.activity.showError(response.code,
                            new JSONObject(response.toString()).getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
