/*
 * Receives the payment SDK's result for a purchase started by SuggestPaymentActivity.startPayment.
 */
package vn.com.mimenix.cliptv.payment.suggestpayment;

import android.content.Intent;

import vn.com.mimenix.cliptv.activities.DialogPaymentSuccessActivity;
import vn.com.mimenix.cliptv.events.PaymentEvent;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.OnVegaIdPaymentListener;

class PaymentResultListener implements OnVegaIdPaymentListener {
    final SuggestPaymentActivity activity;

    PaymentResultListener(SuggestPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayment(int resultCode, String message, VegaIdSdkApi.PaymentMethod2 paymentMethod, int productId) {
        // Only resultCode 0 counts as success: it posts PAYMENT_SUCCESS on the event bus, opens
        // the success dialog and finishes the activity. Any other code is ignored, and the screen
        // stays open.
        if (resultCode == 0) {
            activity.postEvent(new PaymentEvent(PaymentEvent.PaymentEventType.PAYMENT_SUCCESS));

            Intent intent = new Intent(activity, DialogPaymentSuccessActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
