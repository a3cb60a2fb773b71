/*
 * Opens a system chooser for any image content with request code 3, so the pick returns to the
 * controller's onActivityResult. It then dismisses the dialog.
 */
package vn.com.mimenix.clipvn.screen;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class PickImageClickListener implements View.OnClickListener {
	final VegaIDFragmentAccountController controller;
	final Dialog dialog;

	PickImageClickListener(VegaIDFragmentAccountController controller, Dialog dialog) {
		this.controller = controller;
		this.dialog = dialog;
	}

	@Override public void onClick(View v) {
		// When the controller is detached or lacks its activity or context, returns early without
		// dismissing the dialog.
		if (controller.activity == null || !controller.isAdded() || controller.context == null) {
			return;
		}

		Intent lIntent = new Intent();
		lIntent.setType("image/*");
		lIntent.setAction(Intent.ACTION_GET_CONTENT);

		controller.startActivityForResult(Intent.createChooser(lIntent, "Complete action using"),
				2 + 1);

		dialog.dismiss();
	}
}
