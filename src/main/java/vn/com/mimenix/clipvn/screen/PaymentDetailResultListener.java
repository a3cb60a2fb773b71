/*
 * With the timestamp in hand, builds a mode-17 SaltRequest through its all-arguments constructor
 * and runs it. The request carries the owner screen's selected product id, this package name, the
 * screen's amount as a string and the account name.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class PaymentDetailResultListener implements OnTimeListener {
	final CoinPackageLoadListener parent;
	final String packageName;

	PaymentDetailResultListener(CoinPackageLoadListener parent, String packageName) {
		this.parent = parent;
		this.packageName = packageName;
	}

	@Override
	public void onResult(String requestTime) {
		SaltRequest request = new SaltRequest(
				parent.owner.paywayScreen.activity,
				17, null,
				parent.owner.selectedProductId,
				packageName,
				"1",
				"" + parent.owner.paywayScreen.amount,
				VegaSdkManager.getInstance().account.mName,
				parent.owner.paywayScreen.
						newAccessCallback(packageName));
		request.setRequestTime(requestTime);
		request.execute();
	}
}
