/*
 * Opens the update-account-info screen when clicked, only while the controller is attached with an
 * activity and a signed-in account exists; otherwise the click does nothing.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;

import android.view.View;

class ServicePurchaseClickListener implements View.OnClickListener {
	final VegaIDFragmentAccountController controller;

	ServicePurchaseClickListener(VegaIDFragmentAccountController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		if (controller.activity == null || !controller.isAdded()) return;
		if (VegaSdkManager.getInstance().account == null) return;
		controller.activity.pushFragmentWithHome(new UpdateAccountInfoFragment(),
				null);
	}
}
