/*
 * When a server timestamp arrives, sends a mode-17 salt request for the card payway at index,
 * using the owner's selected product, the screen's amount and the logged-in account name.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.object.PaywayObject;

class DebugPriciestCardListener implements OnTimeListener
{
	final PaywayLoadCallback owner;
	final int index;

	DebugPriciestCardListener(PaywayLoadCallback paywayLoadCallback, int index)
	{
		owner = paywayLoadCallback;
		this.index = index;
	}

	@Override
	public void onResult(String timeStamp)
	{
		// index is read only at this point, so cardPaywayList must still have an entry there; the
		// same entry's mProductIDGoogle also keys the access callback.
		String itemId = ((PaywayObject) owner.paywayScreen.cardPaywayList.get(index)).mProductIDGoogle;
		SaltRequest saltRequest = new SaltRequest(owner.paywayScreen.activity,
				17,
				null, owner.selectedProductId,
				itemId,
				"1", "" + owner.paywayScreen.amount,
				VegaSdkManager.getInstance().account.mName, owner.paywayScreen
				.newAccessCallback(((PaywayObject) owner.paywayScreen.cardPaywayList.get(index)).mProductIDGoogle));
		// The request must carry the fetched timestamp before execute runs.
		saltRequest.setRequestTime(timeStamp);
		saltRequest.execute();
	}
}
