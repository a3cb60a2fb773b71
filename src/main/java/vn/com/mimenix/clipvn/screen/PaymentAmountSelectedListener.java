/*
 * Records the chosen amount on the payment screen and starts the checkout-status request for it.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.object.OnClickListener;

class PaymentAmountSelectedListener implements OnClickListener {
	final PaymentWayFragment owner;

	PaymentAmountSelectedListener(PaymentWayFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(int position) {
		// The position itself becomes the amount text; position 5 gives "5".
		owner.amountText = "" + position;
		owner.secretCode = "123456";
		owner.requestCheckoutStatus(position);
	}
}
