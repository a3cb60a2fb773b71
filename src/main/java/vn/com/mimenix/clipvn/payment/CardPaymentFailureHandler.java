/*
 * Reports a failed card top-up (response code -1, non-ZENID platforms) once RechargeDispatcher
 * supplies the account's total pay. It stores that total on the account, calls the payment
 * listener with status 0, the response's message and method CARD, then closes the activity.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.list.ApiResponse;

class CardPaymentFailureHandler implements RechargeDispatcher.PaymentCallback {
    final CardAddCoinCallback owner;
    final ApiResponse result;

    CardPaymentFailureHandler(CardAddCoinCallback cardAddCoinCallback, ApiResponse apiResponse) {
        this.owner = cardAddCoinCallback;
        this.result = apiResponse;
    }

    @Override
    public void onResult3(int i) {
        // Stored first, so the listener below receives the same value read back from the account.
        VegaSdkManager.getInstance().account.mTotal_Pay = i;
        try {
            // On a JSONException neither the listener nor finish nor exit runs, and only the stack
            // trace is printed.
            VegaSdkManager.getInstance().paymentListener.onPayment(0, new JSONObject(this.result.toString()).getString("message"),
                    VegaIdSdkApi.PaymentMethod2.CARD, VegaSdkManager.getInstance().account.mTotal_Pay);
            // Without an activity to close, the process is ended instead
            if (this.owner.owner.activity != null) this.owner.owner.activity.finish();
            else System.exit(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
