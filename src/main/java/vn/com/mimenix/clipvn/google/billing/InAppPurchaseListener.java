/*
 * Runs when the timestamp request started by PurchaseClickListener returns a salt. It then sends a
 * SaltRequest for the one-time package at index in paywayOptions, with the click's payload, the
 * activity's price and the account name.
 */
package vn.com.mimenix.clipvn.google.billing;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class InAppPurchaseListener implements OnTimeListener {
    final PurchaseClickListener parent;
    final int index;

    InAppPurchaseListener(PurchaseClickListener parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void onResult(String salt) {
        // The same product ID goes to createRechargeHandler, so the handler and the request refer
        // to one package.
        SaltRequest request = new SaltRequest(parent.activity, 17, null, parent.payload, parent.activity.paywayOptions.get(index).mProductIDGoogle, "1", parent.activity.price, VegaSdkManager.getInstance().account.mName, parent.activity.createRechargeHandler(parent.activity.paywayOptions.get(index).mProductIDGoogle));
        request.setSalt(salt);
        request.execute();
    }
}
