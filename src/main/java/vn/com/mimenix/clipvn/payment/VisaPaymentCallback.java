/*
 * Handles the reply to a payment request started by CoinRechargePayment for the VISA method.
 * Before the call it logs an analytics event. After the call, whether it fails or returns, it
 * dismisses progress and records a tracking event and an analytics event, both labelled with the
 * account and the result. A needCache reply opens PaymentWebFragment at the returned URL with the
 * amount. Code -102 shows an access-token error, -103 passes the payment's fields to
 * TokenRequestHandler for a token refresh, and any other code shows the server's message.
 */
package vn.com.mimenix.clipvn.payment;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.analytic.AnalyticsTracker;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.account.TokenRequestHandler;
import vn.com.mimenix.clipvn.screen.PaymentWebFragment;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class VisaPaymentCallback extends ObjectCallback {

    /**
     * The payment whose activity and order fields this callback reads, including when it builds a
     * token-refresh handler.
     */
    final CoinRechargePayment payment;

    VisaPaymentCallback(CoinRechargePayment paymentRef) {
        payment = paymentRef;
    }

    /**
     * Logs the pre-call analytics event with the account id as its label and the fixed value 1006.
     */
    @Override
    public void onStart() {
        // Analytic
        AnalyticsTracker
                .getInstance(VegaSdkManager.getInstance().activity)
                .trackEvent("OTT payment", "Ngân hàng Quốc Tế - Trước khi gọi API",
                        VegaSdkManager.getInstance().account.mId, 1006);
    }

    @Override
    public void onError(final String error) {
        payment.activity.dismissProgress();
        // Transport errors are shown with code -404, and the same 404 marker goes into both event
        // labels that follow.
        payment.activity.showError(-404, error);

        // Tracking
        AnalyticsHelper.trackEvent("THANH TOÁN SDK", "NGÂN HÀNG QUỐC TẾ - SAU KHI GỌI API",
                ((VegaSdkManager.getInstance().account.mMobile != null) &&
                        !VegaSdkManager.getInstance().account.mMobile.isEmpty() ?
                        VegaSdkManager.getInstance().account.mMobile : VegaSdkManager.getInstance().account.mId)
                        + " - 404 - " + error);

        // Analytic
        String label = VegaSdkManager.getInstance().account.mId + "_404_" + error;
        // For example, account id 123 and error "timeout" give the label "123_404_timeout".
        AnalyticsTracker
                .getInstance(VegaSdkManager.getInstance().activity)
                .trackEvent("OTT payment", "Ngân hàng Quốc Tế - Sau khi gọi API", label,
                        1007);

    }


    @Override
    public void onResult2(boolean needCache, ApiError apiError, ApiResponse response) {
        // Progress is dismissed and both events are sent for every reply before the needCache
        // branch. The tracking label uses the account's mobile number when it is non-null and
        // non-empty, and otherwise the account id.
        payment.activity.dismissProgress();

        // Tracking
        AnalyticsHelper.trackEvent("THANH TOÁN SDK", "NGÂN HÀNG QUỐC TẾ - SAU KHI GỌI API",
                ((VegaSdkManager.getInstance().account.mMobile != null) &&
                        !VegaSdkManager.getInstance().account.mMobile.isEmpty() ?
                        VegaSdkManager.getInstance().account.mMobile : VegaSdkManager.getInstance().account.mId)
                        + " - " + response.code + " - " + response.message);

        // Analytic
        String label = VegaSdkManager.getInstance().account.mId + "_" + response.code + "_" + response.message;
        // For example, account id 123, code -1 and message "ok" give the label "123_-1_ok".
        AnalyticsTracker
                .getInstance(VegaSdkManager.getInstance().activity)
                .trackEvent("OTT payment", "Ngân hàng Quốc Tế - Sau khi gọi API", label,
                        1007);

        // On success, response.data is the payment URL, and the bundle also carries the VISA
        // method name and the amount string for PaymentWebFragment.
        if (needCache) {

            Bundle bundle = new Bundle();
            bundle.putString("url payment", response.data);
            bundle.putString("phương thức thanh toán qua webview",
                    VegaIdSdkApi.PaymentMethod2.VISA.toString());
            bundle.putString("amount", payment.amount);

            payment.activity.pushFragmentWithHome(new PaymentWebFragment(), bundle);

        } else {
            switch (response.code) {
                case -102:
                    payment.activity.showError(-102
                            , payment.activity.getString(R.string.accesstoken_error));
                    payment.activity.lastErrorCode = -102;
                    break;
                case -103:
                    TokenRequestHandler refreshTokenHandler = new TokenRequestHandler(payment.activity,
                            null, payment.orderInfo, payment.customerId, payment.productId,
                            payment.amount, payment.roleId, payment.roleName,
                            payment.partnerId, "inapp://?action=visa_addpackage", null);
                    refreshTokenHandler.refreshToken();
                    break;
                default:
                    try {
                        // Any other code parses the response again to show its message with that
                        // code; if the message is missing, only the stack trace is printed.
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String errMessage = jsonObject.getString("message");
                        payment.activity.showError(response.code, errMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    }
}
