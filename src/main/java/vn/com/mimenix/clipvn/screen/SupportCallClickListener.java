/*
 * Shows a two-button dialog with the support phone text. The OK button runs the host's
 * cancelListener, and the Cancel button is given no listener.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.R;

class SupportCallClickListener implements View.OnClickListener
{
	final AddCardFragment host;

	SupportCallClickListener(AddCardFragment fragment)
	{
		host = fragment;
	}

	@Override
	public void onClick(View v)
	{
		String message = host.getString(R.string.support_phone);
		String btn1Txt = host.getString(R.string.ok);
		String btn2Txt = host.getString(R.string.cancel);

		host.activity.showTwoButtonDialog(message, btn1Txt, host.cancelListener, btn2Txt, null);
	}
}
