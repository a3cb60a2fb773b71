/*
 * After the timestamp arrives, refreshes the token with TokenRequestHandler under the device key
 * "recharge type". The result goes to the paywayListCallback of the PayPackageFragment that owns
 * the BillingListCallback.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.TokenRequestHandler;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class RechargeTypeResultListener implements OnTimeListener {
    final BillingListCallback owner;

    RechargeTypeResultListener(BillingListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String timestamp) {
        TokenRequestHandler reqHandler = new TokenRequestHandler(this.owner.owner.activity);
        reqHandler.setListener(this.owner.owner.paywayListCallback);
        reqHandler.setRequestTime(timestamp);
        reqHandler.setDeviceKey("recharge type");
        reqHandler.refreshToken();
    }
}
