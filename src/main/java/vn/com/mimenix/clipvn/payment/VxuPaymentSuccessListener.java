/*
 * Finishes a successful VXU payment. It stores the given total pay on the shared account, reports
 * code 0 with the server message to the payment listener if one is set, then closes the payment
 * activity.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.list.ApiResponse;

class VxuPaymentSuccessListener implements RechargeDispatcher.PaymentCallback {
    final VxuCallback callback;
    final ApiResponse response;

    VxuPaymentSuccessListener(VxuCallback callback, ApiResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onResult3(int totalPay) {
        // The shared account must be non-null here. The total is written first because the
        // listener call below reads it back from the account.
        VegaSdkManager.getInstance().account.mTotal_Pay = totalPay;

        // The empty default covers a JSON parse failure, and optString also returns an empty
        // string when the key is absent, so the listener never gets a null message.
        String message = "";
        try {
            message = new JSONObject(this.response.toString()).optString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (VegaSdkManager.getInstance().paymentListener != null) {
            VegaSdkManager.getInstance().paymentListener.onPayment(0, message, VegaIdSdkApi.PaymentMethod2.VXU, VegaSdkManager.getInstance().account.mTotal_Pay);
        }

        // The listener call and closing the activity happen even if the message cannot be read.
        this.callback.payment.activity.finish();

    }
}
