/*
 * When the server timestamp arrives, sends an unconfirmed ChangeMobile request. The fragment's
 * inputValue is the old mobile and the account's mIdentity_Card is the new one. Both are read at
 * onResult time, after the timestamp request has returned.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.ChangeMobile;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class VerifyFormListener implements OnTimeListener {

    final ConfirmClickListener owner;

    VerifyFormListener(ConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String requestTime) {
        ChangeMobile changeMobile = new ChangeMobile(owner.fragment.activity);
        changeMobile.setOldMobile(owner.fragment.inputValue);
        changeMobile.setNewMobile(VegaSdkManager.getInstance().account.mIdentity_Card);
        changeMobile.finish();
        changeMobile.setRequestTime(requestTime);
        changeMobile.setConfirmed(false);
        changeMobile.changeMobile();
    }
}
