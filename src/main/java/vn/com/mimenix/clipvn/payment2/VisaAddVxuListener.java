/*
 * Finishes the Visa add-vxu route on non-ZENID platforms by sending, once the timestamp arrives, a
 * SaltRequest in request mode 23 with the account name, the token as request time and the dialog's
 * amount.
 */
package vn.com.mimenix.clipvn.payment2;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class VisaAddVxuListener implements OnTimeListener {
    final RechargeItemClickListener holder;

    VisaAddVxuListener(RechargeItemClickListener holder) {
        this.holder = holder;
    }

    @Override public void onResult(String token) {
        SaltRequest saltRequest = new SaltRequest((NativeActivityBase) holder.dialog.getContext());
        saltRequest.setUsername(VegaSdkManager.getInstance().account.mName);
        saltRequest.setRequestMode(23);
        saltRequest.setRequestTime(token);
        saltRequest.setAmount(holder.dialog.amount);
        saltRequest.execute();
    }
}
