/*
 * When a coin package is chosen, logs its product id, shows a cancelable loading message and
 * requests a server timestamp. ProductResultListener then sends the SaltRequest for that id.
 */
package vn.com.mimenix.clipvn.screen;

import android.util.Log;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.object.CoinPackageListener;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class ProductCoinPackageListener implements CoinPackageListener {
    final ProductListCallback owner;

    ProductCoinPackageListener(ProductListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCoinPackageListener(String productId) {
        // The trailing | makes an empty or space-padded id visible in the log.
        Log.e("productID", productId + "|");
        owner.owner.activity.showCancelableMessage(owner.owner.activity.getString(R.string.loading_please), null);
        AppUrlHelper.requestTimestamp(owner.owner.activity, new ProductResultListener(this, productId));
    }
}
