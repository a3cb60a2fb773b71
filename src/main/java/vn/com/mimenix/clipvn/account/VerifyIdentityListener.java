/*
 * Once a request time arrives, it sends a ChangeMobile request on the parent's activity. The old
 * mobile is the parent's email, the new mobile is the shared account's mIdentity_Card, and
 * confirmed is the parent's remember flag. finish() is invoked on the request before its request
 * time is set.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class VerifyIdentityListener
    implements OnTimeListener
{

    final RefreshTokenCallback owner;

    VerifyIdentityListener(RefreshTokenCallback refreshtokencallback)
    {
        owner = refreshtokencallback;
    }

    @Override
    public void onResult(String requestTime)
    {
        ChangeMobile changemobile = new ChangeMobile(owner.parent.activity);
        changemobile.setOldMobile(owner.parent.email);
        // Reads VegaSdkManager's current account, so an account must be loaded before this
        // callback runs.
        changemobile.setNewMobile(VegaSdkManager.getInstance().account.mIdentity_Card);
        changemobile.finish();
        changemobile.setRequestTime(requestTime);
        changemobile.setConfirmed(owner.parent.remember);
        changemobile.changeMobile();
    }
}
