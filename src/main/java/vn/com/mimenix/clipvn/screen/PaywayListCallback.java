/*
 * Handles the reply to the payment type list request. It dismisses progress and sends an analytics
 * event labelled with the code and message. On success it hands the reply data to the fragment's
 * parser; on failure it shows an error or, for -103, refreshes the token.
 */
package vn.com.mimenix.clipvn.screen;

import android.util.Log;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.account.TokenRequestHandler;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class PaywayListCallback extends ObjectCallback {
    final PaywayFragment fragment;

    PaywayListCallback(PaywayFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(String s) {
        Log.e("error", s);
        fragment.activity.dismissProgress();
        fragment.activity.showError(-404, s);
        // The label is concatenated without a separator, so "-404" and "timeout" give
        // "-404timeout".
        AnalyticsHelper.trackEvent("LAY DANH SACH THANH TOAN", "ERROR", "-404" + s);
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        fragment.activity.dismissProgress();
        if (success) {
            // An int plus a String concatenates, so code 0 with "OK" gives "0OK".
            AnalyticsHelper.trackEvent("LAY DANH SACH THANH TOAN", "SUCCESS", response.code + response.message);
            fragment.parsePaymentTypes(response.data);
        } else {
            AnalyticsHelper.trackEvent("LAY DANH SACH THANH TOAN", "ERROR", response.code + response.message);
            if (response.code == -102) {
                fragment.activity.showError(-102, fragment.activity.getString(R.string.accesstoken_error));
                fragment.activity.lastErrorCode = -102;
            } else if (response.code == -103) {
                // No error is shown for -103; a token refresh starts with device key "recharge
                // type", and its outcome goes to the fragment's vegaCallback.
                TokenRequestHandler tokenRequestHandler = new TokenRequestHandler(fragment.activity);
                tokenRequestHandler.setDeviceKey("recharge type");
                tokenRequestHandler.setListener(fragment.vegaCallback);
                tokenRequestHandler.refreshToken();
            } else {
                fragment.activity.showError(response.code, response.message);
            }
        }
    }
}
