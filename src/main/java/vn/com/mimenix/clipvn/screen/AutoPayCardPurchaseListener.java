/*
 * Takes a timestamp from AppUrlHelper.requestTimestamp and uses it to build and run a SaltRequest
 * for the card payway at the chosen index. The product id, payway list, amount and callback
 * factory are read through the PurchaseClickListener and its PayPackageFragment.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class AutoPayCardPurchaseListener implements OnTimeListener {
    final PurchaseClickListener owner;
    final int index;

    AutoPayCardPurchaseListener(PurchaseClickListener purchaseClickListener, int index) {
        owner = purchaseClickListener;
        this.index = index;
    }

    @Override
    public void onResult(String timestamp) {
        SaltRequest task = new SaltRequest(owner.owner.activity, 17, null,
                owner.productId, owner.owner.cardPaywayList.get(index).mProductIDGoogle, "1", owner.owner.amount,
                VegaSdkManager.getInstance().account.mName,
                owner.owner.newAccessCallback(owner.owner.cardPaywayList.get(index).mProductIDGoogle));
        // The timestamp is set as the salt before execute(), so the request runs with it.
        task.setSalt(timestamp);
        task.execute();
    }
}
