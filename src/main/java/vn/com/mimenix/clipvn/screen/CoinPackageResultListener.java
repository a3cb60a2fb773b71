/*
 * Once a server timestamp arrives, runs a mode-16 SaltRequest for the chosen coin package, tagged
 * with the current account name and that timestamp.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class CoinPackageResultListener implements OnTimeListener {
	final CoinPackageSelectedListener parent;
	final String packageId;

	CoinPackageResultListener(CoinPackageSelectedListener parent, String packageId) {
		this.parent = parent;
		this.packageId = packageId;
	}

	@Override
	public void onResult(String requestTime) {
		// The activity is reached through three links: the selection listener, its
		// PayProductsCallback, then that callback's outer screen.
		SaltRequest request = new SaltRequest(parent.parent.outer.activity);
		request.setProductId(packageId);
		request.setAccountName(VegaSdkManager.getInstance().account.mName);
		request.setRequestMode(16);
		request.setRequestTime(requestTime);
		// The reply goes to an add-coin callback made for this same package id.
		request.setCallback(parent.parent.outer.createAddCoinCallback(packageId));
		request.execute();
	}
}
