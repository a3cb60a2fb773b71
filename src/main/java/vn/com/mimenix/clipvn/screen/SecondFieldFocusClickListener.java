/*
 * Moves focus to the registration repeat-password field when clicked, and has the activity's
 * delayed focus helper act on it.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class SecondFieldFocusClickListener implements View.OnClickListener {
	final RegisterFragment owner;

	SecondFieldFocusClickListener(RegisterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.repasswordEdit.requestFocus();
		owner.activity.focusEditTextDelayed(owner.repasswordEdit);
	}
}
