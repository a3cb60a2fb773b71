/*
 * Starts Google sign-in from the login screen: logs a LOGIN_GG START event, creates the host
 * activity's GoogleSignInHelper on first use, and signs in with a GoogleLoginCallback.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import social.google.login.helper.GoogleSignInHelper;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;

class GoogleLoginClickListener implements View.OnClickListener {
	final LoginFragment owner;

	GoogleLoginClickListener(LoginFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AnalyticsHelper.trackEvent("LOGIN_GG", "START", "");
		// The helper is kept on the activity and reused by later clicks; the casts need the host
		// to be VegaIDActivityHome or they throw ClassCastException.
		if (((VegaIDActivityHome) owner.getActivity()).activityResultHelper == null) {
			((VegaIDActivityHome) owner.getActivity()).activityResultHelper = new GoogleSignInHelper(
					owner.activity);
		}
		((VegaIDActivityHome) owner.getActivity()).activityResultHelper
				.signIn(new GoogleLoginCallback(GoogleLoginClickListener.this));
	}
}
