/*
 * Routes a chosen recharge type to its payment flow by matching its mUrl against fixed in-app
 * action strings. Most branches first set whether the billing activity or the fragment handles
 * back, and log an analytics event with the customer phone. They then either call a PaywayFragment
 * method directly or show a loading message and request a server timestamp. In that second case a
 * listener built with this handler continues the flow once the timestamp arrives, and the holder
 * field lets it reach the fragment.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.object.HandleOnClick;
import vn.com.mimenix.clipvn.object.RechargeTypeObject;

class CoinRechargeTypeClickHandler implements HandleOnClick {
    final PaywayFragment holder;

    CoinRechargeTypeClickHandler(PaywayFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onClickCallback(RechargeTypeObject selectedType) {
        // A null mUrl throws NullPointerException here; unlisted URLs do nothing.
        switch (selectedType.mUrl) {
            // The momo branch neither changes back handling nor logs an event before it calls
            // payByVegaIdBilling.
            case "inapp://?action=momo_addcoin": {
                holder.payByVegaIdBilling();
                break;
            }
            case "inapp://?action=google_addcoin": {
                ((VegaIDActivityBilling) holder.getActivity()).setUseFragmentBack(false);
                AnalyticsHelper.trackEvent("THANH TOÁN SDK", "IAP_ADD_COIN - TRƯỚC KHI GỌI API", holder.customerPhone);
                // Clears list items before handing off to Google billing.
                holder.items.clear();
                // The Google flow keeps setUseFragmentBack false, as the card flow does, while the
                // ATM, VXU and Visa flows set it true.
                holder.payByGoogle();

                break;
            }
            // Accepted but does nothing.
            case "inapp://?action=wallet_addcoin": {

                break;
            }
            case "inapp://?action=card_addcoin": {
                // The event is logged after back handling is set in the other branches but before
                // it here; the order does not change what is sent.
                AnalyticsHelper.trackEvent("THANH TOÁN SDK", "CARD_ADD_COIN - TRƯỚC KHI GỌI API", holder.customerPhone);
                ((VegaIDActivityBilling) holder.getActivity()).setUseFragmentBack(false);
                // Rebuilds the list in place as header, card method item and card form; back stays
                // with the activity (setUseFragmentBack false).
                holder.items.clear();
                holder.addHeaderItem();
                // Step 1 is set after the header is added and before the card item, so the list is
                // rebuilt in step order.
                holder.setStepStatus(1);

                holder.addCardItem();
                // Old item views are dropped from the RecyclerView before setupList binds the
                // rebuilt items, so stale rows do not stay on screen.
                holder.recyclerView.removeAllViewsInLayout();
                holder.setupList();
                break;
            }
            case "inapp://?action=atm_addcoin": {
                ((VegaIDActivityBilling) holder.getActivity()).setUseFragmentBack(true);
                AnalyticsHelper.trackEvent("THANH TOÁN SDK", "ATM_ADD_COIN - TRƯỚC KHI GỌI API", holder.customerPhone);
                // Loading message has no cancel listener; the request continues in the timestamp
                // callback.
                holder.activity.showCancelableMessage(holder.getString(R.string.loading_please), null);
                // The loading message stays up until the timestamp listener runs; this handler
                // returns at once after the request.
                AppUrlHelper.requestTimestamp(holder.activity, new ReportAccountEventListener(this));

                break;
            }

            case "inapp://?action=vxu_addcoin": {
                ((VegaIDActivityBilling) holder.getActivity()).setUseFragmentBack(true);
                AnalyticsHelper.trackEvent("THANH TOÁN SDK", "CONVERT_VXU_TO_COIN - TRƯỚC KHI GỌI API", holder.customerPhone);
                // Same flow as ATM: show loading, then continue once the timestamp arrives.
                holder.activity.showCancelableMessage(holder.getString(R.string.loading_please), null);
                // ReportRechargeEventListener gets this handler, so the VXU conversion continues
                // from the fragment reached through holder.
                AppUrlHelper.requestTimestamp(holder.activity, new ReportRechargeEventListener(this));

                break;
            }
            case "inapp://?action=visa_addcoin":
                ((VegaIDActivityBilling) holder.getActivity()).setUseFragmentBack(true);
                AnalyticsHelper.trackEvent("THANH TOÁN SDK", "RECHARGE_VISA - TRƯỚC KHI GỌI API", holder.customerPhone);
                holder.activity.showCancelableMessage(holder.getString(R.string.loading_please), null);
                // Visa follows the same loading-then-timestamp path as ATM and VXU and differs
                // only in the event name and the listener class.
                AppUrlHelper.requestTimestamp(holder.activity, new ReportLessonEventListener(this));
                break;
        }
    }
}
