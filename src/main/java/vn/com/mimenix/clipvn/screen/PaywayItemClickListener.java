/*
 * A click handler that reads the fragment's package list and requested amount, then starts a
 * purchase for the first package priced at or above that amount.
 */
package vn.com.mimenix.clipvn.screen;

import android.app.Dialog;
import android.view.View;

import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.object.PaywayObject;

class PaywayItemClickListener implements View.OnClickListener {

    final PaywayFragment fragment;
    final Dialog dialog;

    PaywayItemClickListener(PaywayFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PaywayObject recharge = null;
        if (fragment.paywayItems == null || fragment.paywayItems.size() == 0) {
            return;
        }

        // pick the first package whose price covers the requested amount
        for (int i = 0; i < fragment.paywayItems.size(); i++) {
            // For example, with prices 10000, 20000 and 50000 and an amount of 15000, index 0
            // fails, index 1 matches, and PurchaseItemListener gets 1. If no package covers the
            // amount, the dialog stays open and nothing is sent.
            recharge = (PaywayObject) fragment.paywayItems.get(i);

            // Both values are parsed as int, so a non-numeric string throws NumberFormatException.
            if (Integer.parseInt(recharge.mPriceVNDGoogle) >= Integer
                    .parseInt(fragment.amount)) {
                dialog.dismiss();
                AppUrlHelper.requestTimestamp(fragment.activity,
                        new PurchaseItemListener(this, i));
                return;

            }
        }
    }
}
