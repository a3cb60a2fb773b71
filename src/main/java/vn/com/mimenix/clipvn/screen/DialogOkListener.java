/*
 * Dialog button listener whose onClick has an empty body, so pressing the button runs no code of
 * its own.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener
{
	final AddCardFragment host;

	DialogOkListener(AddCardFragment fragment)
	{
		host = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{

	}
}
