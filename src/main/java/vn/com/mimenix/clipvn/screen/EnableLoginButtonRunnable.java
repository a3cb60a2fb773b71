package vn.com.mimenix.clipvn.screen;

class EnableLoginButtonRunnable implements Runnable {
	final LoginButtonClickListener owner;

	EnableLoginButtonRunnable(LoginButtonClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The login button may be gone by the time this runs, so a null view is skipped.
		if (owner.owner.loginButton != null) owner.owner.loginButton.setEnabled(true);
	}
}
