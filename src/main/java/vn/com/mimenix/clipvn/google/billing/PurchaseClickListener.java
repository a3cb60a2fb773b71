/*
 * Purchase-button handler that finds the first package whose VND price reaches the activity's
 * price. It searches subscriptions in paywayList when autoPayEnabled is set, and one-time options
 * in paywayOptions otherwise. It then starts a timestamp request whose listener buys that index.
 */
package vn.com.mimenix.clipvn.google.billing;

import android.app.Dialog;
import android.view.View;

import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class PurchaseClickListener implements View.OnClickListener {
    final VegaIDRechargeGoogleActivity activity;
    final Dialog dialog;
    final String payload;

    PurchaseClickListener(VegaIDRechargeGoogleActivity activity, Dialog dialog, String payload) {
        this.activity = activity;
        this.dialog = dialog;
        this.payload = payload;

    }

    @Override
    public void onClick(View view) {
        int index = 0;
        if (activity.autoPayEnabled) {
            // A null or empty list returns at once and leaves the dialog open.
            if (activity.paywayList == null || activity.paywayList.size() == 0) {
                return;
            }
            while (index < activity.paywayList.size()) {
                // The lists are filled in ascending price order, so the first match is the
                // cheapest covering package; e.g. price 20000 over 10000, 20000, 50000 picks index
                // 1.
                if (Integer.parseInt(activity.paywayList.get(index).mPriceVNDGoogle) >= Integer.parseInt(activity.price)) {
                    dialog.dismiss();
                    AppUrlHelper.requestTimestamp(activity, new SubscriptionPurchaseListener(this, index));
                    break;
                } else {
                    ++index;
                }
            }
        } else {
            if (activity.paywayOptions == null || activity.paywayOptions.size() == 0) {
                return;
            }
            while (index < activity.paywayOptions.size()) {
                // Here the dialog closes on the first pass, before the price check, so it also
                // closes when no option matches.
                dialog.dismiss();
                if (Integer.parseInt(activity.paywayOptions.get(index).mPriceVNDGoogle) >= Integer.parseInt(activity.price)) {
                    AppUrlHelper.requestTimestamp(activity, new InAppPurchaseListener(this, index));
                    break;
                } else {
                    ++index;
                }
            }
        }
    }
}
