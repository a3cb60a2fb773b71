/*
 * When the timestamp arrives, sends a mode-31 SaltRequest for the current account with the stored
 * amount converted by the SDK's exchange rate and unit. The screen's packageCallback receives the
 * result.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class RechargeReportListener implements OnTimeListener {
    final int amount;
    final PaymentWayFragment outer;

    RechargeReportListener(PaymentWayFragment paymentWayFragment, int amount) {
        this.outer = paymentWayFragment;
        this.amount = amount;
    }

    @Override // vn.com.mimenix.clipvn.object.OnTimeListener
    public void onResult(String timeStamp) {
        SaltRequest saltRequest = new SaltRequest(this.outer.activity);
        saltRequest.setRequestMode(31);
        saltRequest.setUserName(VegaSdkManager.getInstance().account.mName);
        // Division binds tighter than the string concatenation, so (amount × exchangeRate) /
        // exchangeUnit is computed before it becomes text. For example, amount 10, rate 1000 and
        // unit 100 give "100".
        saltRequest.setAmount("" + (this.amount * VegaSdkManager.getInstance().exchangeRate) / VegaSdkManager.getInstance().exchangeUnit);
        saltRequest.setCallback(this.outer.packageCallback);
        saltRequest.setRequestTime(timeStamp);
        saltRequest.execute();
    }
}
