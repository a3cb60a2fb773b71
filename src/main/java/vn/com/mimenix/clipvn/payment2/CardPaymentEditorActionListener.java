/*
 * Lets the keyboard submit the card form: a Done action or an Enter key press clicks the holder's
 * submit button, which runs validation and the purchase request.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CardPaymentEditorActionListener implements TextView.OnEditorActionListener {
	final CardPaymentHolder owner;

	CardPaymentEditorActionListener(CardPaymentHolder owner) {
		this.owner = owner;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
		if (actionId == EditorInfo.IME_ACTION_DONE
				|| (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent
						.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			owner.submitButton.performClick();
		}
		// Returns true for every action, so the event is consumed even when no submit happens.
		return true;
	}
}
