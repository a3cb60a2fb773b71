/*
 * After the timestamp arrives, sends a "wallet" salt request for the owner's amount with the
 * account name, device name, country code and language from the SDK manager, plus the number 11.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class WalletPaymentListener implements OnTimeListener {
    final PaymentTypeClickHandler fragment;

    WalletPaymentListener(PaymentTypeClickHandler fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        SaltRequest request = new SaltRequest(fragment.owner.activity, null, VegaSdkManager.getInstance().account.mName, VegaSdkManager.getInstance().deviceName, VegaSdkManager.getInstance().countryCode, VegaSdkManager.getInstance().language, fragment.owner.amount, "wallet", 11);
        request.setTimestamp(result);
        request.execute();
    }
}
