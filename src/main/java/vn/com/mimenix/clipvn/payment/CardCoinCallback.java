/*
 * Handles the server reply to a card payment for the MomoPurchaseRequest it wraps, acting on that
 * request's activity. Both outcomes first hide the progress overlay and log a PAYMENT_CARD
 * analytics event. A success, or a failure with code -1, converts data.data by VegaSdkManager's
 * exchangeRate and adds it to the account total, and to the balance string on ZENID. It then
 * notifies the payment listener and finishes the activity. Other failures show an error toast
 * chosen by the code.
 */
package vn.com.mimenix.clipvn.payment;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class CardCoinCallback extends ObjectCallback {
    final MomoPurchaseRequest outer;

    CardCoinCallback(MomoPurchaseRequest outer) {
        this.outer = outer;
    }

    @Override
    public void onError(String errorMessage) {
        // With no activity there is nowhere to show anything, so the whole callback is skipped.
        if (outer.activity == null) return;
        outer.activity.dismissProgress();
        outer.activity.showError(-404, errorMessage);
        AnalyticsHelper.trackEvent("PAYMENT_CARD", "ERROR", errorMessage);
    }

    @Override
    public void onResult2(boolean success, ApiError apiError, ApiResponse data) {
        if (outer.activity == null) return;
        outer.activity.dismissProgress();
        if (success) {
            AnalyticsHelper.trackEvent("PAYMENT_CARD", "SUCCESS", data.message);
            // data.data must be an integer string. For example, "20000" with exchangeRate 100 adds
            // 200 to mTotal_Pay. A non-numeric value throws here, before the listener is called or
            // the activity finishes.
            VegaSdkManager.getInstance().account.mTotal_Pay = VegaSdkManager.getInstance().account.mTotal_Pay + (Integer.parseInt(data.data) / VegaSdkManager.getInstance().exchangeRate);
            if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
                // The balance is kept as a string: "50.0" plus 20000 / 100 becomes "250.0".
                double tempAmount = (Double.parseDouble(VegaSdkManager.getInstance().balance) + Double.parseDouble(data.data) / VegaSdkManager.getInstance().exchangeRate);
                VegaSdkManager.getInstance().balance = "" + tempAmount;
                Log.e("zen amount", VegaSdkManager.getInstance().balance + "");
            }
            try {
                if (VegaSdkManager.getInstance().paymentListener != null) {
                    // The message comes from re-parsing data.toString() as JSON. If that fails,
                    // the listener is skipped but the activity still finishes.
                    VegaSdkManager.getInstance().paymentListener.onPayment(0,new JSONObject(data.toString()).getString("message")
                            , VegaIdSdkApi.PaymentMethod2.CARD, VegaSdkManager.getInstance().account.mTotal_Pay);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            outer.activity.finish();

        } else {
            AnalyticsHelper.trackEvent("PAYMENT_CARD", "ERROR", data.message);
            // Code -1 is credited exactly like a success. Execution then continues to the error
            // toast below, because -1 matches neither -102 nor -103.
            if (data.code == -1) {
                VegaSdkManager.getInstance().account.mTotal_Pay = VegaSdkManager.getInstance().account.mTotal_Pay + (Integer.parseInt(data.data) / VegaSdkManager.getInstance().exchangeRate);
                if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
                    double tempAmount = (Double.parseDouble(VegaSdkManager.getInstance().balance) + Double.parseDouble(data.data) / VegaSdkManager.getInstance().exchangeRate);
                    VegaSdkManager.getInstance().balance = "" + tempAmount;
                    Log.e("zen amount", VegaSdkManager.getInstance().balance + "");
                }
                try {
                    if (VegaSdkManager.getInstance().paymentListener != null) {
                        VegaSdkManager.getInstance().paymentListener.onPayment(0,new JSONObject(data.toString()).getString("message")
                                , VegaIdSdkApi.PaymentMethod2.CARD, VegaSdkManager.getInstance().account.mTotal_Pay);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                outer.activity.finish();
            }
            // Codes -102 and -103 show local strings in place of the server's message and record
            // lastErrorCode on the activity.
            if (data.code == -102) {
                outer.activity.showError(-102, outer.activity.getString(R.string.accesstoken_error));
                outer.activity.lastErrorCode = -102;
            } else if (data.code == -103) {
                outer.activity.showError(-103, outer.activity.getString(R.string.phienlamviechethan));
                outer.activity.lastErrorCode = -102;
            } else {
                try {
                    outer.activity.showError(data.code, new JSONObject(data.toString()).getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
