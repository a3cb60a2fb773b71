/*
 * On a dialog click, finds the first card payway item priced at or above the fragment's amount and
 * requests a timestamp, passing that item's index to PaywayPurchaseListener.
 */
package vn.com.mimenix.clipvn.screen;

import android.app.Dialog;
import android.view.View;

import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.object.PaywayObject;

class PaywayDialogClickListener implements View.OnClickListener {
    final PaywayFragment fragment;
    final Dialog dialog;

    PaywayDialogClickListener(PaywayFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A null or empty list returns before the dialog is dismissed.
        if (fragment.cardPaywayItems == null || fragment.cardPaywayItems.size() == 0) return;
        for (int i = 0; i < fragment.cardPaywayItems.size(); i++) {
            dialog.dismiss();
            // Both strings are parsed on each pass: amount "20000" with prices "10000" then
            // "50000" selects index 1; a non-numeric string throws NumberFormatException.
            if (Integer.parseInt(((PaywayObject) fragment.cardPaywayItems.get(i)).mPriceVNDGoogle) >= Integer.parseInt(fragment.amount)) {
                AppUrlHelper.requestTimestamp(fragment.activity, new PaywayPurchaseListener(this, i));
                return;
            }
        }
    }
}
