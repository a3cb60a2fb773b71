/*
 * Callback that SuggestPaymentActivity.startPayment registers with the payment SDK manager. When
 * it fires, it marks a foreground session and opens the clip-code screen for the package.
 */
package vn.com.mimenix.cliptv.payment.suggestpayment;

import android.content.Intent;
import android.os.Bundle;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.PaymentPackage;
import vn.com.mimenix.cliptv.payment.ClipCodeActivity;
import vn.com.mimenix.clipvn.object.OnClickPayClipCodeListener;

class ClipCodePayListener implements OnClickPayClipCodeListener {
    final SuggestPaymentActivity activity;
    final PaymentPackage paymentPackage;

    ClipCodePayListener(SuggestPaymentActivity activity, PaymentPackage paymentPackage) {
        this.activity = activity;
        this.paymentPackage = paymentPackage;
    }

    @Override
    public void onClick() {
        ClipApplication.isForegroundSession = true;
        Bundle extras = new Bundle();
        // The id goes in as a String, so id 12 becomes "12". Reading this key with getIntExtra
        // would therefore return the default instead of the id.
        extras.putString("passing type package action", "" + paymentPackage.getId());
        Intent intent = new Intent(activity, ClipCodeActivity.class);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }
}
