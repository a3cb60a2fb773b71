package vn.com.mimenix.clipvn.screen;

class EnableButtonRunnable2 implements Runnable {
	final LoginButtonClickListener owner;

	EnableButtonRunnable2(LoginButtonClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The login button may be gone by the time this runs, so a null view is skipped.
		if (owner.owner.loginButton != null) owner.owner.loginButton.setEnabled(true);
	}
}
