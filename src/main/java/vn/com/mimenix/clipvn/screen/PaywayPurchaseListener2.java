/*
 * Once a timestamp arrives, sends a mode-17 SaltRequest for the card payway at the stored
 * position, built the same way as in DefaultCardListener. It carries the selected product id, that
 * payway's product id, "1", the screen amount as text and the account name from VegaSdkManager.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.object.PaywayObject;

class PaywayPurchaseListener2 implements OnTimeListener {
    final int position;
    final PaywayLoadCallback outer;

    PaywayPurchaseListener2(PaywayLoadCallback paywayLoadCallback, int position) {
        this.outer = paywayLoadCallback;
        this.position = position;
    }

    @Override // vn.com.mimenix.clipvn.object.OnTimeListener
    public void onResult(String timeStamp) {
        PaywayLoadCallback paywayLoadCallback = this.outer;
        // The access callback receives the same payway product id as the request. The position is
        // fixed at construction, so any change to cardPaywayList before the timestamp returns
        // changes which payway is read, or makes get throw.
        SaltRequest saltRequest = new SaltRequest(paywayLoadCallback.paywayScreen.activity, 17, null, paywayLoadCallback.selectedProductId, ((PaywayObject) paywayLoadCallback.paywayScreen.cardPaywayList.get(this.position)).mProductIDGoogle, "1", "" + this.outer.paywayScreen.amount, VegaSdkManager.getInstance().account.mName, this.outer.paywayScreen.newAccessCallback(((PaywayObject) this.outer.paywayScreen.cardPaywayList.get(this.position)).mProductIDGoogle));
        saltRequest.setRequestTime(timeStamp);
        saltRequest.execute();
    }
}
