/*
 * Once a request time arrives, it builds a ChangeEmailRequest for RefreshTokenCallback's parent
 * activity and executes it. The contact comes from the shared account's mIdentity_Card, while
 * email and resend come from the parent's email and remember fields. cancel() is called on the
 * fresh request before the request time is set.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class IdentityCardListener
    implements OnTimeListener
{

    final RefreshTokenCallback owner;

    IdentityCardListener(RefreshTokenCallback refreshtokencallback)
    {
        owner = refreshtokencallback;
    }

    @Override
    public void onResult(String requestTime)
    {
        ChangeEmailRequest changeemailrequest = new ChangeEmailRequest(owner.parent.activity);
        // Reads VegaSdkManager's current account, so an account must already be loaded when this
        // callback fires.
        changeemailrequest.setContact(VegaSdkManager.getInstance().account.mIdentity_Card);
        changeemailrequest.cancel();
        changeemailrequest.setRequestTime(requestTime);
        changeemailrequest.setEmail(owner.parent.email);
        changeemailrequest.setResend(owner.parent.remember);
        changeemailrequest.execute();
    }
}
