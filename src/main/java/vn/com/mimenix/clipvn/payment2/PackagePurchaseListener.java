/*
 * Runs once the timestamp request answers for a package purchase paid by card. It builds a
 * SaltRequest from the card fields stored on the CardPaymentHolder, the account name and the SDK
 * manager's VIP level, then executes it.
 */
package vn.com.mimenix.clipvn.payment2;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;

class PackagePurchaseListener implements OnTimeListener {
	final CardSubmitClickListener owner;

	PackagePurchaseListener(CardSubmitClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String requestTime) {
		SaltRequest saltRequest = new SaltRequest((VegaIDActivityBilling)owner.owner.getContext());
		saltRequest.setCardCode(owner.owner.cardCode);
		saltRequest.setSerialNumber(owner.owner.serialNumber);
		saltRequest.setCardType(owner.owner.cardType);
		saltRequest.setTimestamp(requestTime);
		saltRequest.setCardName(owner.owner.cardName);
		// The VIP level is sent as text, so level 2 becomes "2"; the card top-up path leaves it
		// unset.
		saltRequest.setVipLevel("" + VegaSdkManager.getInstance().vipLevel);
		VegaIDAccountObject account = VegaSdkManager.getInstance().account;
		saltRequest.setAccountName(account.mName);
		// Mode 4 selects the package path, against mode 5 in CardPurchaseListener.
		saltRequest.setRequestMode(4);
		saltRequest.execute();
	}
}
