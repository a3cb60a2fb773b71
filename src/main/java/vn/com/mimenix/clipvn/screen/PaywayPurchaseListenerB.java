/*
 * Called with a server timestamp, it builds a mode-17 SaltRequest for the card payway at the
 * stored index of the payway screen's list, stamps it with that time and executes it.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.object.PaywayObject;
import vn.com.mimenix.clipvn.account.SaltRequest;

class PaywayPurchaseListenerB implements OnTimeListener {
    final int index;
    final PaywayLoadCallback paywayLoadCallback;

    PaywayPurchaseListenerB(PaywayLoadCallback paywayLoadCallback, int index) {
        this.paywayLoadCallback = paywayLoadCallback;
        this.index = index;
    }

    @Override
    public void onResult(String timeStamp) {
        // The item's Google product id goes in as an argument and also into newAccessCallback. The
        // amount becomes text by concatenation, so 20000 gives "20000". The index must lie within
        // cardPaywayList and the shared account must be set.
        SaltRequest saltRequest = new SaltRequest(this.paywayLoadCallback.paywayScreen.activity, 17, null, this.paywayLoadCallback.selectedProductId, ((PaywayObject) this.paywayLoadCallback.paywayScreen.cardPaywayList.get(this.index)).mProductIDGoogle, "1", this.paywayLoadCallback.paywayScreen.amount + "", VegaIdSdkApi.getInstance().account.mName, this.paywayLoadCallback.paywayScreen.newAccessCallback(((PaywayObject) this.paywayLoadCallback.paywayScreen.cardPaywayList.get(this.index)).mProductIDGoogle));
        saltRequest.setRequestTime(timeStamp);
        saltRequest.execute();
    }
}
