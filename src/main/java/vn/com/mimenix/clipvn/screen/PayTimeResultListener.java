/*
 * Once a timestamp arrives, sends one BalanceRequest from the owner's activity with that timestamp
 * as its request time, reporting to the owner's avatarLoadListener.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.payment.BalanceRequest;

class PayTimeResultListener implements OnTimeListener {
    final AccountHeaderController owner;

    PayTimeResultListener(AccountHeaderController accountHeaderController) {
        this.owner = accountHeaderController;
    }

    public void onResult(String timeStamp) {
        BalanceRequest request = new BalanceRequest(this.owner.activity, null);
        request.setCallback(this.owner.avatarLoadListener);
        request.setRequestTime(timeStamp);
        request.send();
    }
}
