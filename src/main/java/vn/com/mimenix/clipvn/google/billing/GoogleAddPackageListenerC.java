/*
 * After a time string arrives, builds and executes a SaltRequest in mode 17 for the payway option
 * at index. It sends that option's Google product id, quantity "1", the activity price, the
 * current account name and a recharge handler created for the same product id.
 */
package vn.com.mimenix.clipvn.google.billing;

import vn.com.mimenix.clipvn.SdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.object.PaywayObject;

class GoogleAddPackageListenerC implements OnTimeListener {
    /**
     * Which paywayOptions entry to charge; the entry is read when onResult runs, so later list
     * changes affect it.
     */
    final int index;
    final RechargeGoogleCallback owner;

    GoogleAddPackageListenerC(RechargeGoogleCallback owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onResult(String time) {
        SaltRequest request = new SaltRequest(owner.activity, 17, null, "inapp://?action=google_addpackage", ((PaywayObject)this.owner.activity.paywayOptions.get(this.index)).mProductIDGoogle, "1", this.owner.activity.price + "", SdkManager.getInstance().account.mName, this.owner.activity.createRechargeHandler(((PaywayObject)this.owner.activity.paywayOptions.get(this.index)).mProductIDGoogle));
        // Set between construction and execute, since the time only becomes known in this
        // callback.
        request.setTime(time);
        request.execute();
    }
}
