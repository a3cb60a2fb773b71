/*
 * Handles the server's reply to the card top-up request. It hides the progress indicator and logs
 * an analytics event that carries the account identifier and the order details, then branches on
 * the success flag and the response code. On the ZENID platform it adds the returned amount,
 * divided by the exchange rate, to the cached balance string and closes the activity. On other
 * platforms it passes control to RechargeDispatcher with a success or failure handler. Every
 * failure ends by showing an error chosen by code, and transport errors go to onError instead.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class CardAddCoinCallback extends ObjectCallback {
    /**
     * Task whose activity, token, itemId and itemName this callback reads for the UI and for
     * analytics.
     */
    final AddCoinTask owner;

    CardAddCoinCallback(AddCoinTask addCoinTask) {
        this.owner = addCoinTask;
    }

    @Override
    public void onResult2(boolean success, ApiError apiError, ApiResponse apiResponse) {
        this.owner.activity.dismissProgress();
        // The label uses the mobile number when it is non-null and non-empty, otherwise the
        // account id. apiResponse is read here on both paths, so every call needs a non-null
        // response.
        AnalyticsHelper.trackEvent("THANH TOÁN SDK", "THẺ ĐIỆN THOẠI - SAU KHI GỌI API",
                (VegaSdkManager.getInstance().account.mMobile != null && !VegaSdkManager.getInstance().account.mMobile.isEmpty() ?
                        VegaSdkManager.getInstance().account.mMobile : VegaSdkManager.getInstance().account.mId)
                        + " - " + this.owner.token + " - " + this.owner.itemId + " - " + this.owner.itemName + " - " + apiResponse.code + " - " + apiResponse.message);
        if (success) {
            this.owner.activity.logContentSelected("58", "CARD-ADD-COIN-SUCCESS", "BILLING");
            AnalyticsHelper.trackEvent("PAYMENT_CARD", "SUCCESS", apiResponse.message);
            // The ZENID branch credits the balance locally and does not go through
            // RechargeDispatcher.
            if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
                // The added amount is converted by the exchange rate and added to the local balance
                double externalCoinOffset = Double.parseDouble(VegaSdkManager.getInstance().balance) +
                        (Double.parseDouble(apiResponse.data) / (double) VegaSdkManager.getInstance().exchangeRate);
                VegaSdkManager vegaSdkManager = VegaSdkManager.getInstance();
                // Worked example: balance "100", data "50000" and exchangeRate 1000 give 100 + 50
                // = 150.0, stored as the string "150.0". Casting the rate to double avoids integer
                // division, and a non-numeric balance or data throws NumberFormatException.
                vegaSdkManager.balance = "" + externalCoinOffset;
                // The return keeps the success path from reaching the dispatcher call below.
                this.owner.activity.finish();
                return;
            }
            // CardPaymentSuccessHandler receives the total from the dispatcher, reports it to the
            // payment listener and finishes the activity.
            RechargeDispatcher.request(this.owner.activity, new CardPaymentSuccessHandler(this, apiResponse));
            return;
        }
        AnalyticsHelper.trackEvent("PAYMENT_CARD", "ERROR", apiResponse.message);
        // Code -1 gets the same platform split as success, with the failure handler on non-ZENID
        // platforms. It then still falls through to the error display below.
        if (apiResponse.code == -1) {
            if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
                double externalCoinOffset = Double.parseDouble(VegaSdkManager.getInstance().balance) +
                        (Double.parseDouble(apiResponse.data) / (double) VegaSdkManager.getInstance().exchangeRate);
                VegaSdkManager vegaSdkManager = VegaSdkManager.getInstance();
                vegaSdkManager.balance = "" + externalCoinOffset;
                this.owner.activity.finish();
            } else {
                RechargeDispatcher.request(this.owner.activity, new CardPaymentFailureHandler(this, apiResponse));
            }
        }
        if (apiResponse.code == -102) {
            this.owner.activity.showError(-102, this.owner.activity.getString(R.string.accesstoken_error));
            this.owner.activity.lastErrorCode = -102;
        } else if (apiResponse.code == -103) {
            this.owner.activity.showError(-103, this.owner.activity.getString(R.string.phienlamviechethan));
            // The recorded code is -102 for this branch as well.
            this.owner.activity.lastErrorCode = -102;
        } else {
            // For any other code, the message is taken by parsing apiResponse.toString() as JSON.
            // If parsing fails, only a stack trace is printed and no error is shown.
            try {
                this.owner.activity.showError(apiResponse.code,
                        new JSONObject(apiResponse.toString()).getString("message"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String message) {
        this.owner.activity.dismissProgress();
        // Transport failures are shown under the fixed code -404 with the raw message.
        this.owner.activity.showError(-404, message);
        AnalyticsHelper.trackEvent("PAYMENT_CARD", "ERROR", message);
        this.owner.activity.logContentSelected("57", "CARD-ADD-COIN-ERROR", "BILLING");
        // This label has no response code or message, because no response exists on this path.
        AnalyticsHelper.trackEvent("THANH TOÁN SDK", "THẺ ĐIỆN THOẠI - SAU KHI GỌI API",
                (VegaSdkManager.getInstance().account.mMobile != null && !VegaSdkManager.getInstance().account.mMobile.isEmpty() ?
                        VegaSdkManager.getInstance().account.mMobile : VegaSdkManager.getInstance().account.mId)
                        + " - " + this.owner.token + " - " + this.owner.itemId + " - " + this.owner.itemName);
    }
}
