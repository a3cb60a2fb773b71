/*
 * Click handler that logs a REGISTER START analytics event before calling the fragment's
 * submitRegister.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.helper.AnalyticsHelper;

class RegisterButtonClickListener implements View.OnClickListener {
	final RegisterFragment fragment;

	RegisterButtonClickListener(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		AnalyticsHelper.trackEvent("REGISTER",
				"START", "");
		fragment.submitRegister();
	}
}
