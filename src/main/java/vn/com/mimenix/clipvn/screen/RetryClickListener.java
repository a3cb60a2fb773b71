/*
 * Each click opens the host's dialog through showCancelFacebookDialog.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class RetryClickListener implements View.OnClickListener
{
	final UserDetailFragment host;

	RetryClickListener(UserDetailFragment fragment)
	{
		host = fragment;
	}

	@Override
	public void onClick(View v)
	{
		host.showCancelFacebookDialog();
	}
}
