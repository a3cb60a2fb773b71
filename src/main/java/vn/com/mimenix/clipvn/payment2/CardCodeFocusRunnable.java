/*
 * Runnable form of the card code focus step, which validate posts 300 ms after it reports an empty
 * card code.
 */
package vn.com.mimenix.clipvn.payment2;

import vn.com.mimenix.clipvn.base.NativeActivityBase;

class CardCodeFocusRunnable implements Runnable {
	final CardPaymentHolder owner;

	CardCodeFocusRunnable(CardPaymentHolder owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.cardCodeInput.requestFocus();
		((NativeActivityBase)owner.getContext()).focusEditTextDelayed(owner.cardCodeInput);
	}
}
