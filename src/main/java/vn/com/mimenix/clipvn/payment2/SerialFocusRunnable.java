/*
 * Runnable form of the serial focus step, which validate posts 300 ms after it reports an empty
 * serial number.
 */
package vn.com.mimenix.clipvn.payment2;

import vn.com.mimenix.clipvn.base.NativeActivityBase;

class SerialFocusRunnable implements Runnable {
	final CardPaymentHolder owner;

	SerialFocusRunnable(CardPaymentHolder owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.serialInput.requestFocus();
		((NativeActivityBase)owner.getContext()).focusEditTextDelayed(owner.serialInput);
	}
}
