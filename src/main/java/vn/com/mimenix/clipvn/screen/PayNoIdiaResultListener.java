/*
 * Receives the timestamp that RechargeItemClickHandler requests for the offline ATM option. It
 * sends a SaltRequest with the product type from the SDK manager, request mode 29, that timestamp,
 * and a device identifier from CryptoUtil. The result of execute is not handled in this class.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.VegaSdkManager;

/**
 * Offline ATM payment time listener
 */
class PayNoIdiaResultListener implements OnTimeListener {
    /**
     * Owner
     */
    final RechargeItemClickHandler owner;

    PayNoIdiaResultListener(RechargeItemClickHandler owner) {
        this.owner = owner;
    }

    /**
     * Get time success
     */
    @Override
    public void onResult(String time) {
        SaltRequest request = new SaltRequest(owner.owner.activity);
        request.setProductType(VegaSdkManager.getInstance().productType);
        request.setRequestMode(29);
        request.setTime(time);
        request.setIdentifier(CryptoUtil.getIdentifier(owner.owner.activity));
        request.execute();
    }
}
