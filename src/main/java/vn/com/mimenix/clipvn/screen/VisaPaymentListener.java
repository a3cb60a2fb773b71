/*
 * After the timestamp arrives, sends a salt request for a "visa" payment of the owner's amount. It
 * carries the account name, device name, country code and language from the SDK manager, plus the
 * number 10.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class VisaPaymentListener implements OnTimeListener {
    final PaymentTypeClickHandler fragment;

    VisaPaymentListener(PaymentTypeClickHandler fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        SaltRequest request = new SaltRequest(fragment.owner.activity, null, VegaSdkManager.getInstance().account.mName, VegaSdkManager.getInstance().deviceName, VegaSdkManager.getInstance().countryCode, VegaSdkManager.getInstance().language, fragment.owner.amount, "visa", 10);
        request.setTimestamp(result);
        request.execute();
    }
}
