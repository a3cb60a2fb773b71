/*
 * Starts a balance lookup: request asks for a server timestamp, and BalanceRequestListener then
 * fetches the balance and passes the total to the given PaymentCallback.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;

public class RechargeDispatcher
{
    public static void request(NativeActivityBase owner, PaymentCallback listener)
    {
        AppUrlHelper.requestTimestamp(owner, new BalanceRequestListener(owner, listener));
    }

    public interface PaymentCallback
    {
        void onResult3(int total);
    }
}
