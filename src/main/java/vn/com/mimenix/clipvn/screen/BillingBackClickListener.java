/*
 * A back-button handler on the billing screen that returns PayPackageFragment to its first step
 * and reloads the payment ways.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.object.OnBackPressNavigationButtonClick;
import vn.com.mimenix.clipvn.payment.RechargeTypePackageRequest;

class BillingBackClickListener implements OnBackPressNavigationButtonClick {
    final PayPackageFragment owner;

    BillingBackClickListener(PayPackageFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick() {
        // The list is cleared, and the header and step 0 are added again right away, before the
        // request answers. The results arrive through paywayListCallback.
        owner.payways.clear();
        owner.activity.showCancelableMessage(owner.getString(R.string.loading_please), null);
        ((VegaIDActivityBilling) owner.getActivity()).setUseFragmentBack(true);
        RechargeTypePackageRequest mInappPackageRequest = new RechargeTypePackageRequest(owner.activity, null);
        mInappPackageRequest.setCallback(owner.paywayListCallback);
        mInappPackageRequest.execute();
        owner.addHeaderItem();
        owner.addStepItem(0);
    }
}
