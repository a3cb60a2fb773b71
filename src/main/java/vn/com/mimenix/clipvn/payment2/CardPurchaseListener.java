/*
 * Runs once the timestamp request answers for a plain card top-up. It builds a SaltRequest from
 * the fields that validate and CardSubmitClickListener stored on the CardPaymentHolder, adds the
 * logged-in account name, and executes it.
 */
package vn.com.mimenix.clipvn.payment2;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;

class CardPurchaseListener implements OnTimeListener {
	final CardSubmitClickListener owner;

	CardPurchaseListener(CardSubmitClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String requestTime) {
		SaltRequest saltRequest = new SaltRequest(((NativeActivityBase)owner.owner.getContext()));
		saltRequest.setCardCode(owner.owner.cardCode);
		saltRequest.setSerialNumber(owner.owner.serialNumber);
		saltRequest.setCardType(owner.owner.cardType);
		saltRequest.setTimestamp(requestTime);
		saltRequest.setCardName(owner.owner.cardName);
		VegaIDAccountObject account = VegaSdkManager.getInstance().account;
		saltRequest.setAccountName(account.mName);
		// Mode 5 marks this card top-up path. PackagePurchaseListener uses mode 4 and also sends
		// the VIP level.
		saltRequest.setRequestMode(5);
		saltRequest.execute();
	}
}
