/*
 * Click handler for the serial area that moves focus to the holder's serial input and passes that
 * field to the activity's focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;

import vn.com.mimenix.clipvn.base.NativeActivityBase;

class SerialFocusClickListener implements View.OnClickListener {
	final CardPaymentHolder owner;

	SerialFocusClickListener(CardPaymentHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.serialInput.requestFocus();
		((NativeActivityBase)owner.getContext()).focusEditTextDelayed(owner.serialInput);
	}
}
