/*
 * Resets the Vxu payment-method list when the back button is pressed. It clears the items, shows a
 * loading message, sets the fragment-back flag on the host activity, and starts a
 * VxuRechargeTypeRequest whose result goes to the fragment's callback. It then re-adds the header
 * and the step-0 item. The host must be a VegaIDActivityBilling, or the cast throws
 * ClassCastException.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.object.OnBackPressNavigationButtonClick;
import vn.com.mimenix.clipvn.payment.VxuRechargeTypeRequest;

class BackToBillingClickListener implements OnBackPressNavigationButtonClick {
	final VxuPaywayFragment owner;

	BackToBillingClickListener(VxuPaywayFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick() {
		owner.items.clear();
		owner.activity
				.showCancelableMessage(
						owner.getString(R.string.loading_please),
						null);
		((VegaIDActivityBilling) owner.getActivity())
				.setUseFragmentBack(true);
		VxuRechargeTypeRequest cardPaymentRequest = new VxuRechargeTypeRequest(
				owner.activity);
		cardPaymentRequest
				.setRequestCallback(owner.callback);
		cardPaymentRequest.start();
		owner.addHeaderItem();
		this.owner.addStepItem(0);
	}
}
