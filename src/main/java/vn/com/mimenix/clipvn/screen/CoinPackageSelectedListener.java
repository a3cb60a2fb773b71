/*
 * Handles a coin package pick by logging the product id and showing a cancelable loading message.
 * It then requests a server timestamp, and CoinPackageResultListener turns that timestamp into the
 * purchase request for this product.
 */
package vn.com.mimenix.clipvn.screen;

import android.util.Log;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.object.CoinPackageListener;

class CoinPackageSelectedListener implements CoinPackageListener {
	final PayProductsCallback parent;

	CoinPackageSelectedListener(PayProductsCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onCoinPackageListener(String productID) {
		Log.e("productID", productID + "|");
		parent.outer.activity.showCancelableMessage(
				parent.outer.activity
						.getString(R.string.loading_please), null);
		AppUrlHelper.requestTimestamp(parent.outer.activity,
				new CoinPackageResultListener(this, productID));
	}
}
