/*
 * Runs on the timestamp callback. The salt request carries that timestamp as its request time and
 * uses the host screen's access callback built for the entry's Google product id.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.object.PaywayObject;

/**
 * Sends the same salt request as NonVegaIdPriciestCardListener for cardPaywayList entry productIndex
 * once the timestamp arrives. The index must be in range.
 */
class PaywayRechargeListener implements OnTimeListener {
    final PaywayLoadCallback host;
    final int productIndex;

    PaywayRechargeListener(PaywayLoadCallback host, int productIndex) {
        this.host = host;
        this.productIndex = productIndex;
    }

    @Override
    public void onResult(String timeStamp) {
        // The amount becomes a string by concatenation, and the account name is read from the
        // shared VegaSdkManager instance when the timestamp arrives, not when the listener was
        // built.
        SaltRequest request = new SaltRequest(host.paywayScreen.activity, 17, null, host.selectedProductId, ((PaywayObject) host.paywayScreen.cardPaywayList.get(productIndex)).mProductIDGoogle, "1", host.paywayScreen.amount + "", VegaSdkManager.getInstance().account.mName, host.paywayScreen.newAccessCallback(((PaywayObject) host.paywayScreen.cardPaywayList.get(productIndex)).mProductIDGoogle));
        request.setRequestTime(timeStamp);
        request.execute();
    }
}
