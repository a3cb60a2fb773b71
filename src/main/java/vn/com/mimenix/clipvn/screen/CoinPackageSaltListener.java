/*
 * Builds and sends a SaltRequest for a coin package once a server timestamp arrives. It reads the
 * activity, selected product id and amount through the owning click listener's payway callback,
 * plus the current account name and the target id given at construction. It stamps the request
 * with the received timestamp before executing it.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class CoinPackageSaltListener implements OnTimeListener {
    final CoinPackageClickListener owner;
    final String sendTo;

    CoinPackageSaltListener(CoinPackageClickListener coinPackageClickListener, String toId) {
        owner = coinPackageClickListener;
        sendTo = toId;
    }

    @Override
    public void onResult(String timestamp) {
        SaltRequest request = new SaltRequest(owner.paywayLoadCallback.paywayScreen.activity, 17, null, owner.paywayLoadCallback.selectedProductId, sendTo, "1",
                "" + owner.paywayLoadCallback.paywayScreen.amount, VegaSdkManager.getInstance().account.mName,
                owner.paywayLoadCallback.paywayScreen.newAccessCallback(sendTo));
        request.setTimestamp(timestamp);
        request.execute();
    }
}
