/*
 * Handles a coin package choice passed in as a string. It shows a cancelable loading message
 * through the payway screen's activity, then requests a timestamp and hands the string to
 * PaymentDetailResultListener for the next step.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.object.CoinPackageListener;

class CoinPackageLoadListener implements CoinPackageListener {
    final PaywayLoadCallback owner;

    CoinPackageLoadListener(PaywayLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCoinPackageListener(String data) {
        owner.paywayScreen.activity.showCancelableMessage(owner.paywayScreen.activity.getString(R.string.loading_please), null);
        AppUrlHelper.requestTimestamp(owner.paywayScreen.activity, new PaymentDetailResultListener(this, data));
    }
}
