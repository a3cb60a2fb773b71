/*
 * Starts the recharge chosen in the amount dialog once its amount passes validation. The action
 * string picks the route: ZENID accepts the addcoin actions, other platforms the addvxu actions.
 * ATM, Visa and Vxu routes request a server timestamp and continue in a matching OnTimeListener
 * that sends a SaltRequest; MoMo routes skip the timestamp and call the item's own click handler
 * with the amount as an int.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.RechargeVxuObject;

class RechargeItemClickListener implements View.OnClickListener {
    final RechargeAmountHolder dialog;
    final String action;
    final RechargeVxuObject item;

    RechargeItemClickListener(RechargeAmountHolder dialog, String action, RechargeVxuObject item) {
        this.dialog = dialog;
        this.action = action;
        this.item = item;
    }

    @Override public void onClick(View v) {
        // validateAmount guards every route, so a rejected amount starts no request and shows no
        // loading message.
        if (!dialog.validateAmount()) return;

        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            // ZENID routes cast the context to VegaIDActivityBilling and set fragment back
            // handling first; an action not listed here does nothing.
            if (action.equals("inapp://?action=atm_addcoin")) {
                ((VegaIDActivityBilling) dialog.getContext()).setUseFragmentBack(true);
                ((VegaIDActivityBilling) dialog.getContext()).showCancelableMessage(
                        dialog.getContext().getString(R.string.loading_please), null);
                // The loading message is shown first so it covers the wait for the timestamp and
                // the salt request.
                AppUrlHelper.requestTimestamp(dialog.getContext(), new AtmAddCoinListener(this));
            } else if (action.equals("inapp://?action=visa_addcoin")) {
                ((VegaIDActivityBilling) dialog.getContext()).setUseFragmentBack(true);
                // Tracked before the timestamp request, tagged with the account ID.
                AnalyticsHelper.trackEvent("THANH TOÁN SDK",
                        "VISA_ADD_COIN - TRƯỚC KHI GỌI API",
                        VegaSdkManager.getInstance().account.mId);
                ((VegaIDActivityBilling) dialog.getContext()).showCancelableMessage(
                        dialog.getContext().getString(R.string.loading_please), null);
                AppUrlHelper.requestTimestamp(dialog.getContext(), new VisaAddCoinListener(this));
            } else if (action.equals("inapp://?action=momo_addcoin")) {
                // dialog.amount must be an integer string; for example "50000" is passed on as
                // 50000.
                item.mOnClick.onClick(Integer.parseInt(dialog.amount));
            } else if (action.equals("inapp://?action=vxu_addcoin")) {
                ((VegaIDActivityBilling) dialog.getContext()).setUseFragmentBack(true);
                ((VegaIDActivityBilling) dialog.getContext()).showCancelableMessage(
                        dialog.getContext().getString(R.string.loading_please), null);
                AppUrlHelper.requestTimestamp(dialog.getContext(), new VxuAddCoinListener(this));
            }
        } else {
            // Non-ZENID routes cast to NativeActivityBase and set no fragment back flag.
            if (action.equals("inapp://?action=atm_addvxu")) {
                ((NativeActivityBase) dialog.getContext()).showCancelableMessage(
                        dialog.getContext().getString(R.string.loading_please), null);
                AppUrlHelper.requestTimestamp(dialog.getContext(), new AtmAddVxuListener(this));
            } else if (action.equals("inapp://?action=visa_addvxu")) {
                // Visa add-vxu shows no loading message before its request.
                AppUrlHelper.requestTimestamp(dialog.getContext(), new VisaAddVxuListener(this));
            } else if (action.equals("inapp://?action=momo_addvxu")) {
                item.mOnClick.onClick(Integer.parseInt(dialog.amount));
            }
        }
    }
}
