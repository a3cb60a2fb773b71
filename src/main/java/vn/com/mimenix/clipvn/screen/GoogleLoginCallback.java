/*
 * Receives the Google sign-in token, shows a cancelable loading message and asks SocialLoginHelper
 * for the Google profile, also passing the token to SocialLoginCallback.
 */
package vn.com.mimenix.clipvn.screen;

import social.google.login.helper.GoogleSignInCallback;
import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.account.SocialLoginHelper;

class GoogleLoginCallback implements GoogleSignInCallback {
	final GoogleLoginClickListener owner;

	GoogleLoginCallback(GoogleLoginClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String result) {
		// getString needs an attached fragment, so a detached one falls back to a fixed Vietnamese
		// literal.
		String message = owner.owner.isAdded() ? owner.owner.getString(R.string.loading_please)
				: "Xin vui lòng chờ trong giây lát";
		owner.owner.activity.showCancelableMessage(message, null);
		SocialLoginHelper socialLoginHelper = new SocialLoginHelper(owner.owner.getActivity());
		socialLoginHelper.withAccessToken(result);
		socialLoginHelper
				.requestGoogleProfile(new SocialLoginCallback(GoogleLoginCallback.this, result));
	}

	/**
	 * A failed sign-in does nothing here.
	 */
	@Override
	public void onFailure() {
	}
}
