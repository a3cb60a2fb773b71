/*
 * Dialog button handler that closes the dialog it belongs to, whichever button was pressed, and
 * does nothing else.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.DialogInterface;

class ImagePickerCancelClickListener implements DialogInterface.OnClickListener {
	final AccountHeaderController owner;

	ImagePickerCancelClickListener(AccountHeaderController controller) {
		owner = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
