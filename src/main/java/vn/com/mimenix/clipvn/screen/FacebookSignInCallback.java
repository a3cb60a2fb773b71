/*
 * Handles the Facebook sign-in outcome for LoginFragment. On success it shows a loading message,
 * records an analytics start event and gives the access token to SocialLoginHelper. The profile
 * result goes to FacebookRequestListener together with the login result. Cancel and error only log
 * and record analytics.
 */
package vn.com.mimenix.clipvn.screen;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.account.SocialLoginHelper;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;

class FacebookSignInCallback implements FacebookCallback<LoginResult>
{
	final LoginFragment host;

	FacebookSignInCallback(LoginFragment fragment)
	{
		host = fragment;
	}

	@Override
	public void onSuccess(LoginResult loginResult)
	{
		// A result can arrive after the fragment is detached, so both checks return before any UI
		// or request work.
		if(host.activity == null)
			return;

		if(!host.isAdded())
			return;

		host.activity.showCancelableMessage(host.getString(R.string.loading_please), null);

		AnalyticsHelper.trackEvent("LOGIN_FB", "START", "");

		String accessToken = loginResult.getAccessToken().getToken();

		SocialLoginHelper socialLoginHelper = new SocialLoginHelper(host.getActivity());
		socialLoginHelper.withAccessToken(accessToken);

		socialLoginHelper.requestFacebookProfile(new FacebookRequestListener(this, loginResult));
	}

	@Override
	public void onCancel()
	{
		AnalyticsHelper.trackEvent("LOGIN_FB", "ERROR", "login facebook cancel");
		Log.e("ERROR FACEBOOK", "CANCEL");
	}

	@Override
	public void onError(FacebookException exception)
	{
		AnalyticsHelper.trackEvent("LOGIN_FB", "ERROR", "can't connect to facebook");
		Log.e("ERROR FACEBOOK", "facebook message : " + exception.getMessage());
	}
}
