/*
 * Receives the payment result from the Vega ID SDK. On a success code it posts a payment-success
 * event through HomeActivity and shows the success dialog activity.
 */
package vn.com.mimenix.cliptv.home;

import android.content.Intent;

import vn.com.mimenix.cliptv.activities.DialogPaymentSuccessActivity;
import vn.com.mimenix.cliptv.events.PaymentEvent;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.OnVegaIdPaymentListener;

class PaymentListener implements OnVegaIdPaymentListener {
  final HomeActivity activity;

  PaymentListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPayment(int code, String message, VegaIdSdkApi.PaymentMethod2 paymentMethod, int payId) {
    // Only code 0 counts as success; any other code, and its message, is ignored here.
    if (code == 0) {
      activity.postEvent(new PaymentEvent(PaymentEvent.PaymentEventType.PAYMENT_SUCCESS));
      Intent myIntent = new Intent(activity, DialogPaymentSuccessActivity.class);
      activity.startActivity(myIntent);
    }
  }
}
