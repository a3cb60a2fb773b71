/*
 * Finishes the Vxu add-coin route for ZENID: it passes the host activity, null, 36, the dialog's
 * amount and the account name to the SaltRequest constructor, then sets the timestamp token before
 * running it.
 */
package vn.com.mimenix.clipvn.payment2;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class VxuAddCoinListener implements OnTimeListener {
    final RechargeItemClickListener holder;

    VxuAddCoinListener(RechargeItemClickListener holder) {
        this.holder = holder;
    }

    @Override public void onResult(String token) {
        SaltRequest saltRequest = new SaltRequest(
                (VegaIDActivityBilling) holder.dialog.getContext(), null, 36, holder.dialog.amount,
                VegaSdkManager.getInstance().account.mName);
        saltRequest.setRequestTime(token);
        saltRequest.execute();
    }
}
