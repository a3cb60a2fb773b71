/*
 * Finishes the Visa add-coin route for ZENID: given the timestamp token, it sends a SaltRequest in
 * request mode 35 with the account name and the dialog's amount.
 */
package vn.com.mimenix.clipvn.payment2;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class VisaAddCoinListener implements OnTimeListener {
    final RechargeItemClickListener holder;

    VisaAddCoinListener(RechargeItemClickListener holder) {
        this.holder = holder;
    }

    @Override public void onResult(String token) {
        SaltRequest saltRequest =
                new SaltRequest((VegaIDActivityBilling) holder.dialog.getContext());
        saltRequest.setRequestMode(35);
        saltRequest.setRequestTime(token);
        saltRequest.setUsername(VegaSdkManager.getInstance().account.mName);
        // Unlike the ATM route, the amount is set through setPaymentAmount here.
        saltRequest.setPaymentAmount(holder.dialog.amount);
        saltRequest.execute();
    }
}
