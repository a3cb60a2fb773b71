/*
 * On receiving a time string, creates a SaltRequest for the activity and fills it with setters:
 * the Google product id of the payway option at index, the current account name, request mode 16,
 * the time and a recharge handler for that product id. It then executes the request.
 */
package vn.com.mimenix.clipvn.google.billing;

import vn.com.mimenix.clipvn.SdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.object.PaywayObject;

class PackageRechargeListenerD  implements OnTimeListener {
    /**
     * Offset into owner.activity.paywayOptions, looked up inside onResult rather than at
     * construction.
     */
    final int index;
    final RechargeGoogleCallback owner;

    PackageRechargeListenerD(RechargeGoogleCallback owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onResult(String time) {
        SaltRequest request = new SaltRequest(owner.activity);
        request.setProductId(((PaywayObject)this.owner.activity.paywayOptions.get(this.index)).mProductIDGoogle);
        request.setUserName(SdkManager.getInstance().account.mName);
        request.setRequestMode(16);
        request.setTime(time);
        request.setCallback(this.owner.activity.createRechargeHandler(((PaywayObject)this.owner.activity.paywayOptions.get(this.index)).mProductIDGoogle));
        // All fields are set before this point, so execute sends the complete request.
        request.execute();
    }
}
