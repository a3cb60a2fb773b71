/*
 * Returns the payment screen to its first step when the back button is pressed. It clears the
 * items, shows a loading message, sets the host's fragment-back flag, starts a RechargeTypeTask
 * reporting to the fragment's vegaCallback, then re-adds the header and marks step 0. The host
 * must be a VegaIDActivityBilling.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.object.OnBackPressNavigationButtonClick;
import vn.com.mimenix.clipvn.payment.RechargeTypeTask;

class BackToPaymentClickListener implements OnBackPressNavigationButtonClick {
	final PaywayFragment owner;

	BackToPaymentClickListener(PaywayFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick() {
		owner.items.clear();
		owner.activity.showCancelableMessage(
				owner.getString(R.string.loading_please),
				null);
		((VegaIDActivityBilling) owner.getActivity()).setUseFragmentBack(true);
		RechargeTypeTask rechargeTypeTask = new RechargeTypeTask(
				owner.activity);
		rechargeTypeTask
				.setCallback(owner.vegaCallback);
		rechargeTypeTask.execute();
		owner.addHeaderItem();
		owner.setStepStatus(0);
	}
}
