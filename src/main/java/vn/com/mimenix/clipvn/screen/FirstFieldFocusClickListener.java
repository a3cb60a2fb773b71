/*
 * Moves focus to the registration password field when clicked, and has the activity's delayed
 * focus helper act on the same field.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class FirstFieldFocusClickListener implements View.OnClickListener {
	final RegisterFragment owner;

	FirstFieldFocusClickListener(RegisterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.passwordEdit.requestFocus();
		owner.activity.focusEditTextDelayed(owner.passwordEdit);
	}
}
