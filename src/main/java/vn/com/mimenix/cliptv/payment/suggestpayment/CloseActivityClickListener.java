/*
 * Click handler for the suggestion screen's back button; it only finishes the
 * SuggestPaymentActivity it holds.
 */
package vn.com.mimenix.cliptv.payment.suggestpayment;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {
    final SuggestPaymentActivity activity;

    CloseActivityClickListener(SuggestPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
