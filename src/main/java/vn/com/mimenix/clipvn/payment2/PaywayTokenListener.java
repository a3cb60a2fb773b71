/*
 * Second step of the balance refresh: after PaywayViewHolder requests a timestamp, this sends a
 * BalanceRequest stamped with it and routes the reply to the holder's tokenListener, a
 * PaywayRequestCallback.
 */
package vn.com.mimenix.clipvn.payment2;

import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.payment.BalanceRequest;

class PaywayTokenListener implements OnTimeListener {
    final PaywayViewHolder holder;

    PaywayTokenListener(PaywayViewHolder holder) {
        this.holder = holder;
    }

    @Override public void onResult(String token) {
        BalanceRequest balanceTask =
                new BalanceRequest((NativeActivityBase) holder.getContext(), null);
        balanceTask.setCallback(holder.tokenListener);
        balanceTask.setRequestTime(token);
        balanceTask.send();
    }
}
