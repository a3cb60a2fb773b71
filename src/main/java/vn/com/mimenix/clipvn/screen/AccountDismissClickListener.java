/*
 * Click handler that only dismisses the dialog given at construction and leaves the controller's
 * state alone.
 */
package vn.com.mimenix.clipvn.screen;

import android.app.Dialog;
import android.view.View;

class AccountDismissClickListener implements View.OnClickListener {
	final VegaIDFragmentAccountController controller;
	final Dialog dialog;

	AccountDismissClickListener(VegaIDFragmentAccountController controller, Dialog dialog) {
		this.controller = controller;
		this.dialog = dialog;
	}

	@Override public void onClick(View v) {
		dialog.dismiss();
	}
}
