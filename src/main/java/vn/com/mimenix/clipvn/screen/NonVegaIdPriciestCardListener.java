/*
 * When the timestamp arrives, builds and sends a SaltRequest for the card payway at productIndex.
 * It passes the host's selected product id, that entry's Google product id, the screen amount as
 * text and the current account name.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.object.PaywayObject;

class NonVegaIdPriciestCardListener implements OnTimeListener {
    final PaywayLoadCallback host;
    final int productIndex;

    NonVegaIdPriciestCardListener(PaywayLoadCallback host, int productIndex) {
        this.host = host;
        this.productIndex = productIndex;
    }

    @Override
    public void onResult(String timeStamp) {
        // productIndex must be a valid position in cardPaywayList when the timestamp arrives.
        SaltRequest request = new SaltRequest(host.paywayScreen.activity, 17, null, host.selectedProductId, ((PaywayObject) host.paywayScreen.cardPaywayList.get(productIndex)).mProductIDGoogle, "1", host.paywayScreen.amount + "", VegaSdkManager.getInstance().account.mName, host.paywayScreen.newAccessCallback(((PaywayObject) host.paywayScreen.cardPaywayList.get(productIndex)).mProductIDGoogle));
        request.setRequestTime(timeStamp);
        request.execute();
    }
}
