/*
 * Opens the billing activity when the recharge control is clicked, choosing the recharge flag by
 * platform: ZENID accounts use "RECHARGE_ZEN" and every other platform uses a fixed Vietnamese
 * text flag.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Intent;
import android.view.View;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;

class AccountRechargeClickListener implements View.OnClickListener {
	final VegaIDFragmentAccountController controller;

	AccountRechargeClickListener(VegaIDFragmentAccountController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
			Intent intent =
					new Intent(controller.getActivity(), VegaIDActivityBilling.class);
			// The same flag goes into the shared rechargeType and the intent extra "flag", so the
			// manager and the launched activity carry the same value.
			VegaSdkManager.getInstance().rechargeType = "RECHARGE_ZEN";
			intent.putExtra("flag", "RECHARGE_ZEN");
			controller.getActivity().startActivity(intent);
		} else {
			Intent intent =
					new Intent(controller.getActivity(), VegaIDActivityBilling.class);
			VegaSdkManager.getInstance().rechargeType = "nạp vxu vào tài khoản vegaid";
			intent.putExtra("flag", "nạp vxu vào tài khoản vegaid");
			controller.getActivity().startActivity(intent);
		}
	}
}
