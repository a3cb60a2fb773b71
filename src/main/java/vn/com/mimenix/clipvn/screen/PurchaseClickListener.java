/*
 * Picks the first payway whose price covers the amount, closes the dialog, and requests a
 * timestamp whose listener completes the purchase. On first load it searches paywayList and uses
 * PaywayPurchaseResultListener. Otherwise it searches cardPaywayList and uses
 * AutoPayCardPurchaseListener.
 */
package vn.com.mimenix.clipvn.screen;

import android.app.Dialog;
import android.view.View;

import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class PurchaseClickListener implements View.OnClickListener {
    final PayPackageFragment owner;
    final Dialog dialog;
    final String productId;

    PurchaseClickListener(PayPackageFragment payPackageFragment, Dialog dialog, String productId) {
        owner = payPackageFragment;
        this.dialog = dialog;
        this.productId = productId;
    }

    @Override
    public void onClick(View v) {
        if (owner.isFirstLoad) {
            if (owner.paywayList != null && owner.paywayList.size() != 0) {
                for (int i = 0; i < owner.paywayList.size(); i++) {
                    // Prices and the amount are parsed as ints. For amount 20000 and prices 10000,
                    // 50000, index 1 is chosen. If no price covers the amount, nothing is
                    // requested and the dialog stays open.
                    if (Integer.parseInt(owner.paywayList.get(i).mPriceVNDGoogle) >= Integer.parseInt(owner.amount)) {
                        dialog.dismiss();
                        AppUrlHelper.requestTimestamp(owner.activity, new PaywayPurchaseResultListener(this, i));
                        return;
                    }
                }
            }
            return;
        }

        if (owner.cardPaywayList == null || owner.cardPaywayList.size() == 0) {
            return;
        }

        // Same first-match rule as above, applied to the card payways.
        for (int i = 0; i < owner.cardPaywayList.size(); i++) {
            dialog.dismiss();
            if (Integer.parseInt(owner.cardPaywayList.get(i).mPriceVNDGoogle) >= Integer.parseInt(owner.amount)) {
                AppUrlHelper.requestTimestamp(owner.activity, new AutoPayCardPurchaseListener(this, i));
                return;
            }
        }
    }
}
