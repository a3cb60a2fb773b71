/*
 * When a dialog is cancelled, deletes the content the controller's imageUri points to through the
 * activity's ContentResolver, then clears that field.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.DialogInterface;

class AccountCancelListener implements DialogInterface.OnCancelListener {
	final VegaIDFragmentAccountController controller;

	AccountCancelListener(VegaIDFragmentAccountController controller) {
		this.controller = controller;
	}

	@Override public void onCancel(DialogInterface dialog) {
		if (controller.imageUri != null) {
			controller.activity.getContentResolver().delete(controller.imageUri, null, null);
			// Clearing the field makes a second cancel do nothing, since the null check then
			// fails.
			controller.imageUri = null;
		}
	}
}
