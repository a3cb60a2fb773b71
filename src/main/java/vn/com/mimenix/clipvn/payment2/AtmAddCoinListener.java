/*
 * Waits for the server timestamp requested by RechargeItemClickListener for the ATM add-coin
 * action, then sends a SaltRequest in request mode 34 with the dialog's amount and the signed-in
 * account's name.
 */
package vn.com.mimenix.clipvn.payment2;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class AtmAddCoinListener implements OnTimeListener {
    final RechargeItemClickListener holder;

    AtmAddCoinListener(RechargeItemClickListener holder) {
        this.holder = holder;
    }

    @Override public void onResult(String token) {
        SaltRequest saltRequest =
                new SaltRequest((VegaIDActivityBilling) holder.dialog.getContext());
        saltRequest.setAmount(holder.dialog.amount);
        saltRequest.setRequestMode(34);
        // The token delivered by requestTimestamp becomes the request time.
        saltRequest.setRequestTime(token);
        saltRequest.setUsername(VegaSdkManager.getInstance().account.mName);
        saltRequest.execute();
    }
}
