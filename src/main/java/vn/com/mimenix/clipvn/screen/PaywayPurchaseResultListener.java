/*
 * Once a timestamp arrives, builds a SaltRequest for the subscription package at index in the pay
 * screen's paywayList, stamps it with that timestamp and executes it.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.object.PaywayObject;

class PaywayPurchaseResultListener implements OnTimeListener {
    final PurchaseClickListener owner;
    final int index;

    PaywayPurchaseResultListener(PurchaseClickListener purchaseClickListener, int index) {
        owner = purchaseClickListener;
        this.index = index;
    }

    @Override
    public void onResult(String timeStamp) {
        SaltRequest saltRequest;
        // index must be valid for paywayList when this runs; the same product id is passed both as
        // an argument and to newAccessCallback.
        saltRequest = new SaltRequest(owner.owner.activity, 17, null, owner.productId, ((PaywayObject) owner.owner.paywayList.get(index)).mProductIDGoogle, "1", owner.owner.amount, VegaSdkManager.getInstance().account.mName, owner.owner.newAccessCallback(((PaywayObject) owner.owner.paywayList.get(index)).mProductIDGoogle));
        saltRequest.setTimestamp(timeStamp);
        saltRequest.execute();
    }
}
