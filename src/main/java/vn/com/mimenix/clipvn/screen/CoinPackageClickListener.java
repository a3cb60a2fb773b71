package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.object.CoinPackageListener;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class CoinPackageClickListener implements CoinPackageListener {
    final PaywayLoadCallback paywayLoadCallback;

    CoinPackageClickListener(PaywayLoadCallback paywayLoadCallback) {
        this.paywayLoadCallback = paywayLoadCallback;
    }

    /**
     * Shows progress, then fetches a server timestamp. The selected package string is handed to
     * CoinPackageSaltListener for the follow-up request.
     */
    @Override
    public void onCoinPackageListener(String toId) {
        this.paywayLoadCallback.paywayScreen.activity.showProgressDialog(this.paywayLoadCallback.paywayScreen.activity.getString(R.string.loading_please), null);
        AppUrlHelper.requestTimestamp(this.paywayLoadCallback.paywayScreen.activity, new CoinPackageSaltListener(this, toId));
    }
}
