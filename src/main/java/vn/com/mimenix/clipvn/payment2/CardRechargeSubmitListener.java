/*
 * Submit handler for the card recharge form. After the holder validates, it shows a cancelable
 * loading message and requests a server timestamp; the callback for that request sends the
 * recharge. The SDK manager's platform picks the callback: ZenIdRechargeResultListener for ZENID,
 * and VegaCoinRechargeResultListener for any other platform.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;

class CardRechargeSubmitListener implements View.OnClickListener {
    final CardRechargeHolder holder;

    CardRechargeSubmitListener(CardRechargeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.validateInputs()) {
            if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
                ((NativeActivityBase) holder.getContext()).showCancelableMessage(holder.getContext().getString(R.string.loading_please), null);
                AppUrlHelper.requestTimestamp(holder.getContext(), new ZenIdRechargeResultListener(CardRechargeSubmitListener.this));
            } else {
                ((NativeActivityBase) holder.getContext()).showCancelableMessage(holder.getContext().getString(R.string.loading_please), null);
                // Only the non-ZENID path hides the keyboard before requesting the timestamp.
                AppUrlHelper.hideKeyboard(((NativeActivityBase) holder.getContext()));
                AppUrlHelper.requestTimestamp(holder.getContext(), new VegaCoinRechargeResultListener(CardRechargeSubmitListener.this));
            }
        }
    }
}
