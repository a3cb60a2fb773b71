/*
 * Handles the result of the ATM payment request. It logs analytics before and after the call and
 * closes the progress indicator. On success it opens PaymentWebFragment with the returned data as
 * the payment URL. On failure it branches on the response code: -103 starts a token refresh
 * through TokenRequestHandler using the payment's stored fields, -102 shows the access-token
 * error, and any other code shows a message taken from the response. All state it reads comes from
 * the AtmPayment passed in and from the SdkManager singleton.
 */
package vn.com.mimenix.clipvn.payment;

import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.SdkManager;
import vn.com.mimenix.clipvn.analytic.AnalyticsTracker;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.home.SdkApi;
import vn.com.mimenix.clipvn.account.TokenRequestHandler;
import vn.com.mimenix.clipvn.screen.PaymentWebFragment;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class AtmCallback extends ObjectCallback {
    /**
     * The owning payment, set once in the constructor. Every handler reads its activity, amount
     * and order fields.
     */
    final AtmPayment payment;

    AtmCallback(AtmPayment atmPayment) {
        this.payment = atmPayment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The account label uses the mobile number when it is non-null and non-empty, and falls
        // back to the account id otherwise, so a mobile of "" logs the id instead.
        String accountId = SdkManager.getInstance().account.mMobile != null && !SdkManager.getInstance().account.mMobile
                .isEmpty() ? SdkManager.getInstance().account.mMobile : SdkManager.getInstance().account.mId;
        AnalyticsHelper.trackEvent("THANH TOÁN SDK", "NGÂN HÀNG ATM - TRƯỚC KHI GỌI API", accountId);
        // The before-call event is logged with code 1004, while onError and onResult2 log their
        // after-call events with 1005.
        AnalyticsTracker.getInstance(SdkManager.getInstance().activity).trackEvent("OTT payment", "Ngân hàng ATM - Trước khi gọi API", SdkManager.getInstance().account.mId, 1004);
    }

    @Override
    public void onError(String error) {
        // A transport failure has no response object, so -404 is used both for the on-screen error
        // and inside the analytics labels. For example, id "42" with error "timeout" gives the
        // label "42_404_timeout".
        Log.e("error", error);
        this.payment.activity.dismissProgress();
        this.payment.activity.showError(-404, error);
        String accountId = SdkManager.getInstance().account.mMobile != null && !SdkManager.getInstance().account.mMobile
                .isEmpty() ? SdkManager.getInstance().account.mMobile : SdkManager.getInstance().account.mId;
        AnalyticsHelper.trackEvent("THANH TOÁN SDK", "NGÂN HÀNG ATM - SAU KHI GỌI API", accountId + " - " + "404" + " - " + error);
        AnalyticsTracker.getInstance(SdkManager.getInstance().activity).trackEvent("OTT payment", "Ngân hàng ATM - Sau khi gọi API", SdkManager.getInstance().account.mId + "_" + "404" + "_" + error, 1005);

    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        String accountId;
        // Progress is dismissed before any branch, so it closes on success and on every failure
        // code alike.
        this.payment.activity.dismissProgress();

        accountId = SdkManager.getInstance().account.mMobile != null && !SdkManager.getInstance().account.mMobile
                .isEmpty() ? SdkManager.getInstance().account.mMobile : SdkManager.getInstance().account.mId;
        // Analytics are sent before the success check, so both outcomes log the response code and
        // message.
        AnalyticsHelper.trackEvent("THANH TOÁN SDK", "NGÂN HÀNG ATM - SAU KHI GỌI API", accountId + " - " + response.code + " - " + response.message);
        AnalyticsTracker.getInstance(SdkManager.getInstance().activity).trackEvent("OTT payment", "Ngân hàng ATM - Sau khi gọi API", SdkManager.getInstance().account.mId
                + "_" + response.code + "_" + response.message, 1005);

        if (success) {
            try {

                // Opens the payment URL returned by the API in a web view
                Bundle bundle = new Bundle();
                // response.data is passed as the URL unchanged, and the payment method and amount
                // travel in the same bundle to the web fragment.
                bundle.putString("url payment", response.data);
                bundle.putString("phương thức thanh toán qua webview", SdkApi.PaymentMethod2.ATM.toString());
                Log.e("atm", SdkApi.PaymentMethod2.ATM.toString());
                bundle.putString("amount", this.payment.amount);
                this.payment.activity.pushFragmentWithHome(new PaymentWebFragment(), bundle);

            } catch (Exception e) {
                // Any exception while building the bundle or pushing the fragment is only printed.
                // The screen stays as it was, with progress already dismissed.
                e.printStackTrace();
            }
        } else {
            switch (response.code) {
                case -103:
                    // Session expired: refresh the token and retry the ATM payment
                    TokenRequestHandler tokenRequestHandler = new TokenRequestHandler(this.payment.activity, null, payment.merchantId,
                            payment.orderInfo, payment.productCode, payment.amount, payment.returnUrl, payment.notifyUrl
                            , payment.appSignKey, "inapp://?action=atm_addpackage", null);

                    // refreshToken gets its context only from the constructor arguments above: the
                    // activity, the payment's merchant, order, product, amount, URLs, sign key and
                    // the ATM action URI.
                    tokenRequestHandler.refreshToken();
                    break;
                case -102:
                    this.payment.activity.showError(-102, this.payment.activity.getString(R.string.accesstoken_error));
                    // Besides showing the message, the code is stored on the activity as
                    // lastErrorCode for later reads.
                    this.payment.activity.lastErrorCode = -102;
                    break;
                default:
                    // The response text must parse as JSON with a "message" key. Otherwise the
                    // JSONException is printed and the response message is shown.
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        this.payment.activity.showError(response.code, jsonObject.getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        this.payment.activity.showError(response.code, response.message);
                    }
                    break;
            }
        }
    }
}
