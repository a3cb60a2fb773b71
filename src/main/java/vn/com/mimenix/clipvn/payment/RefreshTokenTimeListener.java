/*
 * Issues the balance request that follows a successful token refresh, stamped with the server
 * time, with its reply sent to the callback set on the originating RefreshTokenRequest.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.object.OnTimeListener;

class RefreshTokenTimeListener
        implements OnTimeListener
{
    final RefreshTokenResultCallback owner;

    RefreshTokenTimeListener(RefreshTokenResultCallback rtrc)
    {
        owner = rtrc;
    }

    @Override
    public void onResult(String reqTime)
    {
        BalanceRequest br = new BalanceRequest();
        br.setCallback(owner.owner.callback);
        br.setRequestTime(reqTime);
        br.send();
    }
}
