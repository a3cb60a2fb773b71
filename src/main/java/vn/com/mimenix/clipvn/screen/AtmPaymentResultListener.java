/*
 * Callback for the server timestamp requested when the ATM channel is picked. It builds a
 * SaltRequest from the current account, device, country, language and package amount, with channel
 * "atm" and mode 12.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class AtmPaymentResultListener implements OnTimeListener {
    final PaymentTypeClickHandler outer;

    AtmPaymentResultListener(PaymentTypeClickHandler handler) {
        this.outer = handler;
    }

    @Override
    public void onResult(String serverTime) {
        SaltRequest request = new SaltRequest(this.outer.owner.activity, null, VegaSdkManager.getInstance().account.mName, VegaSdkManager.getInstance().deviceName, VegaSdkManager.getInstance().countryCode, VegaSdkManager.getInstance().language, this.outer.owner.amount, "atm", 12);
        // The server time, not the device clock, becomes the request time.
        request.setRequestTime(serverTime);
        request.execute();
    }
}
