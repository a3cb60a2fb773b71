/*
 * Lets a tap anywhere on the card type area open the spinner by forwarding the click to it.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;

class SpinnerClickListener implements View.OnClickListener {
	final CardPaymentHolder owner;

	SpinnerClickListener(CardPaymentHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.cardSpinner.performClick();
	}
}
