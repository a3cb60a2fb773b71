/*
 * Click handler that moves focus to the card code input of its CardPaymentHolder, then passes that
 * field to the activity's focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;

import vn.com.mimenix.clipvn.base.NativeActivityBase;

class CardCodeFocusClickListener implements View.OnClickListener {
	final CardPaymentHolder owner;

	CardCodeFocusClickListener(CardPaymentHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.cardCodeInput.requestFocus();
		((NativeActivityBase)owner.getContext()).focusEditTextDelayed(owner.cardCodeInput);
	}
}
