/*
 * Submit handler for the card payment form. The START analytics event is tracked before
 * validation, so it is logged even when a field is blank. Only a valid form shows the cancelable
 * loading message, hides the keyboard and requests a timestamp; the timestamp's
 * PayCardResultListener then sends the payment.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class PayCardSubmitListener implements View.OnClickListener {
    final PayCardHolder holder;

    PayCardSubmitListener(PayCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AnalyticsHelper.trackEvent("PAYMENT_CARD", "START", "");
        if (holder.validateInputs()) {
            ((NativeActivityBase) holder.getContext()).showCancelableMessage(holder.getContext().getString(R.string.loading_please), null);
            AppUrlHelper.hideKeyboard(((NativeActivityBase) holder.getContext()));
            AppUrlHelper.requestTimestamp(holder.getContext(), new PayCardResultListener(PayCardSubmitListener.this));
        }
    }
}
