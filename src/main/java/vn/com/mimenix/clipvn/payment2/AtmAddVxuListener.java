/*
 * Finishes the ATM add-vxu route on non-ZENID platforms: once the timestamp arrives it sends a
 * SaltRequest in request mode 22 carrying the account name, the token as request time and the
 * dialog's amount.
 */
package vn.com.mimenix.clipvn.payment2;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class AtmAddVxuListener implements OnTimeListener {
    final RechargeItemClickListener holder;

    AtmAddVxuListener(RechargeItemClickListener holder) {
        this.holder = holder;
    }

    @Override public void onResult(String token) {
        // The cast requires the dialog to be hosted by a NativeActivityBase.
        SaltRequest saltRequest = new SaltRequest((NativeActivityBase) holder.dialog.getContext());
        saltRequest.setUsername(VegaSdkManager.getInstance().account.mName);
        saltRequest.setRequestMode(22);
        saltRequest.setRequestTime(token);
        saltRequest.setAmount(holder.dialog.amount);
        saltRequest.execute();
    }
}
