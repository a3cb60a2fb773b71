/*
 * Cancel listener whose onCancel has an empty body, so cancelling the dialog runs no code of its
 * own.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener
{
	final AccountHeaderController host;

	DialogCancelListener(AccountHeaderController fragment)
	{
		host = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{

	}
}
