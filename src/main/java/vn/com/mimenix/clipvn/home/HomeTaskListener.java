/*
 * When a server timestamp is delivered, this builds a LogoutRequest for the home activity, stamps
 * it with that time and sends it.
 */
package vn.com.mimenix.clipvn.home;

import vn.com.mimenix.clipvn.account.LogoutRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class HomeTaskListener implements OnTimeListener {
    final VegaIDActivityHome activity;

    HomeTaskListener(VegaIDActivityHome vegaIDActivityHome) {
        this.activity = vegaIDActivityHome;
    }

    @Override
    public void onResult(String timestamp) {
        LogoutRequest api = new LogoutRequest(this.activity, null);
        api.setRequestTime(timestamp);
        api.send();
    }
}
