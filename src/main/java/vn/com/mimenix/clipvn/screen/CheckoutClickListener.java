/*
 * Handles the card checkout tap: it logs a START analytics event on every tap, and only when the
 * owning AddCardFragment's validateCardInput passes does it show a loading message and request a
 * timestamp, whose result goes to OrderPaymentListener.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class CheckoutClickListener implements View.OnClickListener {
    final AddCardFragment owner;

    CheckoutClickListener(AddCardFragment addCardFragment) {
        this.owner = addCardFragment;
    }

    public void onClick(View view) {
        AnalyticsHelper.trackEvent("CMT", "START", "");
        if (owner.validateCardInput()) {
            owner.activity.showCancelableMessage(owner.getString(R.string.loading_please), null);
            AppUrlHelper.requestTimestamp(owner.activity, new OrderPaymentListener(this));
        }
    }
}
