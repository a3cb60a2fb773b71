/*
 * Runs once a server timestamp arrives. It moves the account-info callback from CallbackRegistry
 * onto the manager, then starts a profile fetch stamped with that timestamp.
 */
package vn.com.mimenix.clipvn.home;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.CallbackRegistry;
import vn.com.mimenix.clipvn.account.LoginRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.object.OnVegaIDGetAccountInfoListener;

class HomeAccountInfoListener implements OnTimeListener {
    final VegaIDActivityHome activity;

    HomeAccountInfoListener(VegaIDActivityHome vegaIDActivityHome) {
        this.activity = vegaIDActivityHome;
    }

    @Override
    public void onResult(String timestamp) {
        // The cast expects the entry under this shared key to be an
        // OnVegaIDGetAccountInfoListener. The other listener types stored under the same key would
        // throw ClassCastException here.
        VegaSdkManager.getInstance().getAccountInfoListener = (OnVegaIDGetAccountInfoListener) CallbackRegistry.getInstance().get("put callback interface");
        LoginRequest api = new LoginRequest(this.activity, null, "");
        api.setRequestTime(timestamp);
        api.setMode(2);
        api.fetchProfile();
    }
}
