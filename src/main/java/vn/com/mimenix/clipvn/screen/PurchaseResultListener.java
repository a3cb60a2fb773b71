/*
 * Timestamp callback for PaywayFragment that sends a SaltRequest in mode 27 for the SDK account's
 * mName, with the result delivered to host.momoCallback.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.account.SaltRequest;

class PurchaseResultListener implements OnTimeListener {
    final PaywayFragment host;

    PurchaseResultListener(PaywayFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(String timestamp) {
        SaltRequest request = new SaltRequest(host.activity);
        request.setRequestMode(27);
        request.setUserName(VegaSdkManager.getInstance().account.mName);
        // Java evaluates this left to right, so the amount is multiplied before it is divided. For
        // amount "50", exchangeRate 3 and rateDivisor 2, the product 150 is divided by 2. A
        // non-numeric amount makes parseInt throw NumberFormatException.
        request.setAmount((Integer.parseInt(host.amount) * VegaSdkManager.getInstance().exchangeRate / VegaSdkManager.getInstance().rateDivisor) + "");
        request.setCallback(host.momoCallback);
        request.setRequestTime(timestamp);
        request.execute();
    }
}
