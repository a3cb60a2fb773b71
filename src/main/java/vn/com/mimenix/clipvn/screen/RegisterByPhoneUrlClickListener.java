/*
 * Opens the URL given at construction in a new WebPaymentFragment pushed by the host activity. The
 * URL is passed in the arguments bundle under the key "url payment".
 */
package vn.com.mimenix.clipvn.screen;

import android.os.Bundle;
import android.view.View;

class RegisterByPhoneUrlClickListener implements View.OnClickListener {
	final String url;
	final RegisterByPhoneFragment owner;

	RegisterByPhoneUrlClickListener(RegisterByPhoneFragment fragment,
			String url) {
		owner = fragment;
		this.url = url;
	}

	@Override
	public void onClick(View view) {
		Bundle arguments = new Bundle();
		arguments.putString("url payment", this.url);
		owner.activity.pushFragmentWithHome(
				new WebPaymentFragment(), arguments);
	}
}
