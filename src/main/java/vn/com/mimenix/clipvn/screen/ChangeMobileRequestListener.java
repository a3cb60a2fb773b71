/*
 * Sends the change-mobile request once a server timestamp is available;
 * ConfirmPaymentClickListener starts that timestamp fetch for phone updates.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.ChangeMobile;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class ChangeMobileRequestListener implements OnTimeListener {
	final ConfirmPaymentClickListener owner;

	ChangeMobileRequestListener(ConfirmPaymentClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String result) {
		ChangeMobile optRequest = new ChangeMobile(owner.owner.activity);
		// The new number comes from the shared account's mIdentity_Card and the old one from the
		// confirm screen's contact; the account must be non-null here or this throws.
		optRequest.setNewMobile(VegaSdkManager.getInstance().account.mIdentity_Card);
		optRequest.setConfirmed(false);
		optRequest.setRequestTime(result);
		optRequest.setOldMobile(owner.owner.contact);

		optRequest.changeMobile();
	}
}
