/*
 * Fetches the account balance once a server timestamp arrives: onResult builds a BalanceRequest
 * stamped with that time and passes its reply to a BalanceResponseCallback, which reports the
 * total to the stored PaymentCallback.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.object.OnTimeListener;

final class BalanceRequestListener
        implements OnTimeListener
{
    final NativeActivityBase activity;
    final RechargeDispatcher.PaymentCallback listener;

    BalanceRequestListener(NativeActivityBase activity, RechargeDispatcher.PaymentCallback callback)
    {
        this.activity = activity;
        this.listener = callback;
    }

    @Override
    public void onResult(String requestTime)
    {
        BalanceRequest request = new BalanceRequest(activity, null);
        request.setRequestTime(requestTime);
        request.setCallback(new BalanceResponseCallback(this));
        request.send();
    }
}
