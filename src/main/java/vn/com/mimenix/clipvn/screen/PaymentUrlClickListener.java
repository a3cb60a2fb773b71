/*
 * Opens a web payment screen for one URL, passing it in a Bundle under the key "url payment".
 */
package vn.com.mimenix.clipvn.screen;

import android.os.Bundle;
import android.view.View;

class PaymentUrlClickListener implements View.OnClickListener {
	final RegisterFragment owner;
	/**
	 * Fixed at construction, so each listener opens its own address.
	 */
	final String url;

	PaymentUrlClickListener(RegisterFragment owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		Bundle params = new Bundle();
		params.putString("url payment", url);

		owner.activity.pushFragmentWithHome(new WebPaymentFragment(), params);
	}
}
