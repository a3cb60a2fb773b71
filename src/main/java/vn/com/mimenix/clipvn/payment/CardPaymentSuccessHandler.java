/*
 * Reports a successful card top-up on non-ZENID platforms after RechargeDispatcher supplies the
 * account's total pay. It stores the total, calls the payment listener with status 0, the
 * response's message and method CARD, and finishes the owning activity.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.list.ApiResponse;

class CardPaymentSuccessHandler implements RechargeDispatcher.PaymentCallback {
    final CardAddCoinCallback owner;
    final ApiResponse result;

    CardPaymentSuccessHandler(CardAddCoinCallback cardAddCoinCallback, ApiResponse apiResponse) {
        this.owner = cardAddCoinCallback;
        this.result = apiResponse;
    }

    @Override
    public void onResult3(int i) {
        VegaSdkManager.getInstance().account.mTotal_Pay = i;
        try {
            VegaSdkManager.getInstance().paymentListener.onPayment(0, new JSONObject(this.result.toString()).getString("message"),
                    VegaIdSdkApi.PaymentMethod2.CARD, VegaSdkManager.getInstance().account.mTotal_Pay);
            // Reached only if the message parsed. A JSONException leaves the activity open.
            this.owner.owner.activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
