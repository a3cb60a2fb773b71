/*
 * Routes a tap on a recharge type to an in-page flow chosen by its exact mUrl string. The card,
 * ATM, visa and momo branches clear the fragment's payment list and rebuild it as a header, step 1
 * and a form item, then drop the old views and set the recycler view up again. The Google branch
 * clears the list and starts a Google purchase instead. Every branch turns off the billing
 * activity's fragment-back handling.
 */
package vn.com.mimenix.clipvn.screen;

import android.util.Log;

import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.object.HandleOnClick;
import vn.com.mimenix.clipvn.object.RechargeTypeObject;

class CoinPurchaseClickHandler implements HandleOnClick {
	final PaymentWayFragment fragment;

	CoinPurchaseClickHandler(final PaymentWayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClickCallback(RechargeTypeObject rechargeTypeObject) {
		Log.e("url", rechargeTypeObject.mUrl);
		// Matching is on the whole string, so any other URL falls through every case and changes
		// nothing.
		switch (rechargeTypeObject.mUrl) {
			case "inapp://?action=card_addcoin":
				// Only the card and Google branches set hideNavOnResume.
				fragment.hideNavOnResume = true;
				((VegaIDActivityBilling) fragment.getActivity()).
						setUseFragmentBack(false);
				fragment.paymentItems.clear();
				fragment.addPayWayHeader();
				fragment.addStepItem(1);
				fragment.addRechargeCardItem();
				fragment.recyclerView.removeAllViewsInLayout();
				fragment.setupRecyclerView();
				break;
			case "inapp://?action=atm_addcoin":
				((VegaIDActivityBilling) fragment.getActivity()).
						setUseFragmentBack(false);
				AnalyticsHelper.trackEvent(
						"PAY_QUOCTE",
						"START", "");
				fragment.paymentItems.clear();
				fragment.addPayWayHeader();
				fragment.addStepItem(1);
				// ATM, visa and momo all use addAtmItem and differ only in the URL passed to it.
				fragment.addAtmItem(rechargeTypeObject.mUrl);
				fragment.recyclerView.removeAllViewsInLayout();
				fragment.setupRecyclerView();
				break;
			case "inapp://?action=visa_addcoin":
				((VegaIDActivityBilling) fragment.getActivity()).
						setUseFragmentBack(false);
				AnalyticsHelper.trackEvent(
						"PAY_QUOCTE",
						"START", "");
				fragment.paymentItems.clear();
				fragment.addPayWayHeader();
				fragment.addStepItem(1);
				fragment.addAtmItem(rechargeTypeObject.mUrl);
				fragment.recyclerView.removeAllViewsInLayout();
				fragment.setupRecyclerView();
				break;
			case "inapp://?action=momo_addcoin":
				((VegaIDActivityBilling) fragment.getActivity()).
						setUseFragmentBack(false);
				AnalyticsHelper.trackEvent(
						"PAY_QUOCTE",
						"START", "");
				fragment.paymentItems.clear();
				fragment.addPayWayHeader();
				fragment.addStepItem(1);
				fragment.addAtmItem(rechargeTypeObject.mUrl);
				fragment.recyclerView.removeAllViewsInLayout();
				fragment.setupRecyclerView();
				break;
			case "inapp://?action=google_addcoin":
				fragment.hideNavOnResume = true;
				((VegaIDActivityBilling) fragment.getActivity()).
						setUseFragmentBack(false);
				AnalyticsHelper.trackEvent(
						"INAPP_GG",
						"START", "");
				fragment.paymentItems.clear();
				// Unlike the other branches, no header, step item or recycler rebuild happens
				// here.
				fragment.startGooglePurchase();
				break;

		}
	}
}
