/*
 * When the server timestamp arrives, sends an unconfirmed ChangeMobile request. The fragment's
 * inputText is the old mobile and the account's mIdentity_Card is the new one.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.ChangeMobile;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class VerifyRequestListener implements OnTimeListener {

    final UpdatePhoneFragment owner;

    VerifyRequestListener(UpdatePhoneFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String requestTime) {
        // When mIdentity_Card is null, a fixed literal is sent instead, so setNewMobile never
        // receives null.
        String sdkId = VegaSdkManager.getInstance().account.mIdentity_Card != null ? VegaSdkManager.getInstance().account.mIdentity_Card : "-696969696969";
        ChangeMobile changeMobile = new ChangeMobile(owner.activity);
        changeMobile.setNewMobile(sdkId);
        changeMobile.setConfirmed(false);
        changeMobile.setRequestTime(requestTime);
        changeMobile.setOldMobile(owner.inputText);
        changeMobile.changeMobile();
    }
}
