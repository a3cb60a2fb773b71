/*
 * After the timestamp arrives, sends a "vxu" salt request for the owner's amount with the device
 * name, country code and language; this constructor takes the number 6 third and the account name
 * last.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class VxuPaymentListener implements OnTimeListener {
    final PaymentTypeClickHandler fragment;

    VxuPaymentListener(PaymentTypeClickHandler fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        SaltRequest request = new SaltRequest(fragment.owner.activity, null, 6, VegaSdkManager.getInstance().deviceName, VegaSdkManager.getInstance().countryCode, VegaSdkManager.getInstance().language, fragment.owner.amount, "vxu", VegaSdkManager.getInstance().account.mName);
        request.setTimestamp(result);
        request.execute();
    }
}
