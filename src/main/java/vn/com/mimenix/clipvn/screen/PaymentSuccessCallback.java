/*
 * Handles a successful recharge reported by RechargeDispatcher. It informs each registered SDK
 * listener, updates the cached account or balance, and then closes the recharge activity.
 * params[1] holds a URL-encoded value that is decoded for every listener call, so params needs at
 * least two entries. Each listener is optional and is skipped when null.
 */
package vn.com.mimenix.clipvn.screen;

import java.net.URLDecoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.payment.RechargeDispatcher;

class PaymentSuccessCallback implements RechargeDispatcher.PaymentCallback {
    final RechargeWebViewClient owner;
    final String[] params;

    PaymentSuccessCallback(RechargeWebViewClient rechargeWebViewClient, String[] strArr) {
        owner = rechargeWebViewClient;
        params = strArr;
    }

    @Override
    public void onResult3(int response) {
        if (VegaSdkManager.getInstance().showAccountInfoListener != null) {
            // The response is stored as total coin only when this listener exists, just before the
            // listener receives the account.
            VegaSdkManager.getInstance().account.mTotal_Coin = response;
            VegaSdkManager.getInstance().showAccountInfoListener.onChanged(URLDecoder.decode(params[1]),
                    VegaSdkManager.getInstance().account, VegaIdSdkApi.AccountAction.RECHARGE_VXU);
        }
        if (VegaSdkManager.getInstance().paymentListener != null) {
            // paymentMethod must name a PaymentMethod2 constant and amount must parse as an int;
            // otherwise valueOf or parseInt throws.
            VegaSdkManager.getInstance().paymentListener.onPayment(0, URLDecoder.decode(params[1]),
                    VegaIdSdkApi.PaymentMethod2.valueOf(owner.owner.paymentMethod), Integer.parseInt(owner.owner.amount));
        }
        if (VegaSdkManager.getInstance().rechargeVxuListener != null) {
            // Here the same response becomes mTotal_Pay, which is then passed to the listener as
            // the amount.
            VegaSdkManager.getInstance().account.mTotal_Pay = response;
            VegaSdkManager.getInstance().rechargeVxuListener.onResult(0, URLDecoder.decode(params[1]),
                    VegaIdSdkApi.PaymentMethod2.ATM, VegaSdkManager.getInstance().account.mTotal_Pay);
        }
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            String balance = VegaSdkManager.getInstance().balance;
            String amount = owner.owner.amount;
            double parseDouble = Double.parseDouble(balance);
            double parseDouble2 = Double.parseDouble(amount);
            double d = VegaSdkManager.getInstance().exchangeRate;
            Double.isNaN(d);
            // The amount is divided by exchangeRate and added to the old balance. For example,
            // balance "100", amount "20000" and rate 1000 give "120.0".
            VegaSdkManager.getInstance().balance = (parseDouble + (parseDouble2 / d) + "");
        }
        // finish() runs last, after every listener has been told.
        owner.owner.activity.finish();
    }
}
