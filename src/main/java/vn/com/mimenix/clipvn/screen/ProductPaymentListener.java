/*
 * Builds and runs a SaltRequest for one card payway product once a server timestamp arrives, using
 * the selected product, the Google id of the product at index, the screen amount and the account
 * name.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class ProductPaymentListener implements OnTimeListener {
	final PaywayLoadCallback owner;
	final int index;

	ProductPaymentListener(PaywayLoadCallback owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onResult(String result) {
		// index must be valid for cardPaywayList and the shared account non-null, or get or mName
		// throws.
		SaltRequest saltRequest = new SaltRequest(owner.paywayScreen.activity, 17, null,
				owner.selectedProductId, owner.paywayScreen.cardPaywayList.get(index).mProductIDGoogle,
				"1", owner.paywayScreen.amount + "", VegaSdkManager.getInstance().account.mName,
				owner.paywayScreen
						.newAccessCallback(owner.paywayScreen.cardPaywayList.get(index).mProductIDGoogle));
		// The timestamp is attached before execute so the request carries it.
		saltRequest.setTimestamp(result);
		saltRequest.execute();
	}
}
