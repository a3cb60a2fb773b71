/*
 * Runnable that focuses the nickname field and then passes it to the activity's
 * focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.screen;

class ConfirmFocusRunnable implements Runnable {
	final NicknameUpdateFragment fragment;

	ConfirmFocusRunnable(NicknameUpdateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.nicknameField.requestFocus();
		fragment.activity.focusEditTextDelayed(fragment.nicknameField);
	}
}
