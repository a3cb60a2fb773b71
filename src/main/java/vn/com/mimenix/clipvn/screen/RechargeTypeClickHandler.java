/*
 * Click handler for a recharge method row. It maps the row's URL to a status from 0 to 3, then
 * rebuilds the fragment's list for that method. Every branch turns off the billing activity's
 * fragment-back handling, clears the items, adds the header and a step 1 item, adds the method's
 * item, empties listMenu and calls setupRecycler. Status 0 uses addCardItem. Statuses 1 to 3 log
 * an analytics event tagged with source and call addAtmItem with their own URL.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.object.HandleOnClick;
import vn.com.mimenix.clipvn.object.RechargeTypeObject;

class RechargeTypeClickHandler implements HandleOnClick {
	final VxuPaywayFragment fragment;
	final String source;

	RechargeTypeClickHandler(VxuPaywayFragment vxuPaywayFragment, String string) {
		this.fragment = vxuPaywayFragment;
		this.source = string;
	}

	@Override
	public void onClickCallback(RechargeTypeObject object) {
		String url = object.mUrl;
		// An unmatched URL leaves status at -1, which no case handles, so the click does nothing;
		// a null URL makes the string switch throw NullPointerException.
		int status = -1;
		switch (url) {
		case "inapp://?action=card_addvxu":
			status = 0;
			break;
		case "inapp://?action=atm_addvxu":
			status = 1;
			break;
		case "inapp://?action=visa_addvxu":
			status = 2;
			break;
		case "inapp://?action=momo_addvxu":
			status = 3;
			break;
		}
		switch (status) {
		case 0:
			((VegaIDActivityBilling) fragment.getActivity()).setUseFragmentBack(false);
			fragment.items.clear();
			fragment.addHeaderItem();
			fragment.addStepItem(1);
			fragment.addCardItem();
			// The item list is rebuilt first, so when setupRecycler runs after listMenu is
			// emptied, the new list shows only the new items.
			fragment.listMenu.removeAllViewsInLayout();
			fragment.setupRecycler();
			break;
		case 1:
			((VegaIDActivityBilling) fragment.getActivity()).setUseFragmentBack(false);
			AnalyticsHelper.trackEvent("THANH TOÁN SDK",
					"RECHARGE_ATM - TRƯỚC KHI GỌI API", this.source);
			fragment.items.clear();
			fragment.addHeaderItem();
			fragment.addStepItem(1);
			fragment.addAtmItem("inapp://?action=atm_addvxu");
			fragment.listMenu.removeAllViewsInLayout();
			fragment.setupRecycler();
			break;
		case 2:
			((VegaIDActivityBilling) fragment.getActivity()).setUseFragmentBack(false);
			AnalyticsHelper.trackEvent("THANH TOÁN SDK",
					"RECHARGE_VISA - TRƯỚC KHI GỌI API", this.source);
			fragment.items.clear();
			fragment.addHeaderItem();
			fragment.addStepItem(1);
			fragment.addAtmItem("inapp://?action=visa_addvxu");
			fragment.listMenu.removeAllViewsInLayout();
			fragment.setupRecycler();
			break;
		case 3:
			((VegaIDActivityBilling) fragment.getActivity()).setUseFragmentBack(false);
			AnalyticsHelper.trackEvent("THANH TOÁN SDK",
					"RECHARGE_MOMO - TRƯỚC KHI GỌI API", this.source);
			fragment.items.clear();
			fragment.addHeaderItem();
			fragment.addStepItem(1);
			fragment.addAtmItem("inapp://?action=momo_addvxu");
			fragment.listMenu.removeAllViewsInLayout();
			fragment.setupRecycler();
			break;
		}
	}

}
