/*
 * Keeps the chosen product id until the timestamp arrives. It then sends a SaltRequest with the
 * account name, request mode 16, the timestamp and a callback that the screen builds with
 * createMomoCallback for that product.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class ProductResultListener implements OnTimeListener {
    final ProductCoinPackageListener owner;
    final String productId;

    ProductResultListener(ProductCoinPackageListener owner, String productId) {
        this.owner = owner;
        this.productId = productId;
    }

    @Override
    public void onResult(String timestamp) {
        SaltRequest saltRequest = new SaltRequest(this.owner.owner.owner.activity);
        saltRequest.setProductId(this.productId);
        saltRequest.setName(VegaSdkManager.getInstance().account.mName);
        saltRequest.setRequestMode(16);
        saltRequest.setTimestamp(timestamp);
        // The reply goes to a callback created for this product id, not to a shared one.
        saltRequest.setCallback(this.owner.owner.owner.createMomoCallback(this.productId));
        saltRequest.execute();
    }
}
