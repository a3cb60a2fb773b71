/*
 * When the server timestamp arrives, buys the paywayItems entry at position through a SaltRequest
 * in request mode 16, using the account name. The completion callback comes from
 * createMomoCallback with the same product id. position must still be a valid index into
 * paywayItems when onResult runs.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

/**
 * purchase with item index in one time package list
 */
class PurchaseItemListener implements OnTimeListener {

    final PaywayItemClickListener owner;
    final int position;

    PurchaseItemListener(PaywayItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onResult(String requestTime) {
        SaltRequest saltRequest = new SaltRequest(owner.fragment.activity);
        saltRequest.setProductId(owner.fragment.paywayItems.get(position).mProductIDGoogle);
        saltRequest.setUserName(VegaSdkManager.getInstance().account.mName);
        saltRequest.setRequestMode(16);
        saltRequest.setRequestTime(requestTime);
        saltRequest.setCallback(owner.fragment.createMomoCallback(owner.fragment.paywayItems.get(position).mProductIDGoogle));
        saltRequest.execute();
    }
}
