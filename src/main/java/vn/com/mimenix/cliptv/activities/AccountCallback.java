/*
 * Handles the profile reply that DialogPaymentSuccessActivity requests. On success it stores the
 * returned Account in ClipApplication.account and writes the purchased package name and expiry
 * text into the activity's tvMessage; on failure it hides tvMessage.
 */
package vn.com.mimenix.cliptv.activities;

import android.view.View;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Account;
import vn.com.mimenix.cliptv.util.AppUtils;

class AccountCallback implements HttpRequest.ResponseCallback<VegaObject<Account>> {
    final DialogPaymentSuccessActivity activity;

    AccountCallback(DialogPaymentSuccessActivity dialogPaymentSuccessActivity) {
        this.activity = dialogPaymentSuccessActivity;
    }

    @Override
    public void onFinish(VegaObject<Account> result) {
        String message;
        // A null result or any non-zero code counts as failure, and the shared account is left
        // unchanged.
        if (result == null || result.getCode() != 0) {
            this.activity.tvMessage.setVisibility(View.GONE);
            return;
        }
        // This runs before the try block, so the shared account is updated even if building the
        // text fails.
        ClipApplication.account = result.getData();
        Account account = ClipApplication.account;
        try {
            AppUtils.getExpiredDateText();
            message = this.activity.getString(R.string.pay) + " " + account.getCurrentPackage().getName() + " " + this.activity.getString(R.string.success) + "\n" + this.activity.getString(R.string.expires_time) + AppUtils.getExpiredDateText() + ". \n" + this.activity.getString(R.string.slogan_clip);
            this.activity.tvMessage.setText(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
        this.activity.tvMessage.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
    }
}
