/*
 * Timestamp callback for the phone branch of SendCodeClickListener. It builds a ChangeMobile
 * request that reaches the confirm screen through host.host, using that screen's phoneOrEmail as
 * the old value and the SDK account's mIdentity_Card as the new value.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.account.ChangeMobile;

class IdentityCardSubmitListener implements OnTimeListener {
    final SendCodeClickListener host;

    IdentityCardSubmitListener(SendCodeClickListener host) {
        this.host = host;
    }

    @Override
    public void onResult(String timestamp) {
        ChangeMobile changeMobile = new ChangeMobile(host.host.activity);
        changeMobile.setOldMobile(host.host.phoneOrEmail);
        changeMobile.setNewMobile(VegaSdkManager.getInstance().account.mIdentity_Card);
        changeMobile.finish();
        // The timestamp delivered by AppUrlHelper.requestTimestamp becomes the request time, and
        // the request is marked confirmed before changeMobile sends it.
        changeMobile.setRequestTime(timestamp);
        changeMobile.setConfirmed(true);
        changeMobile.changeMobile();
    }
}
