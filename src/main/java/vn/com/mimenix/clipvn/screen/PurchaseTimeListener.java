/*
 * When the server timestamp arrives, buys the product held in the owner's selectedPayway through a
 * SaltRequest in request mode 16. selectedPayway is read at onResult time, not when the listener
 * is made, so any later reassignment changes which product is bought. The callback comes from
 * createMomoCallback with that product id.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

/**
 * purchase the current payway product
 */
class PurchaseTimeListener implements OnTimeListener {

    final ProductListCallback callback;

    PurchaseTimeListener(ProductListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String requestTime) {
        SaltRequest saltRequest = new SaltRequest(callback.owner.activity);
        saltRequest.setProductId(callback.owner.selectedPayway.mProductIDGoogle);
        saltRequest.setUserName(VegaSdkManager.getInstance().account.mName);
        saltRequest.setRequestMode(16);
        saltRequest.setRequestTime(requestTime);
        saltRequest.setCallback(callback.owner.createMomoCallback(callback.owner.selectedPayway.mProductIDGoogle));
        saltRequest.execute();
    }
}
