/*
 * Receives the SDK's payment result for startPackagePayment. Only response code 0 counts as
 * success: it posts PAYMENT_SUCCESS and opens DialogPaymentSuccessActivity. Every other code is
 * ignored along with its message, payment method and type.
 */
package vn.com.mimenix.cliptv.user;

import android.content.Intent;

import vn.com.mimenix.cliptv.activities.DialogPaymentSuccessActivity;
import vn.com.mimenix.cliptv.events.PaymentEvent;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.OnVegaIdPaymentListener;

class PaymentResultListener implements OnVegaIdPaymentListener {

    final AccountInfoFragment fragment;

    PaymentResultListener(AccountInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPayment(int responseCode, String message, VegaIdSdkApi.PaymentMethod2 paymentMethod, int paymentType) {

        if(responseCode == 0) {
            fragment.postEvent(new PaymentEvent(PaymentEvent.PaymentEventType.PAYMENT_SUCCESS));
            // getActivity() is used without a check, so the fragment must still be attached when
            // the SDK answers.
            Intent myIntentStatus = new Intent(fragment.getActivity(), DialogPaymentSuccessActivity.class);
            fragment.getActivity().startActivity(myIntentStatus);
        }
    }
}
