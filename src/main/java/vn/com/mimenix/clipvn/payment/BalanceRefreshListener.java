/*
 * Runs after a timestamp lookup and starts a token refresh labelled "get balance". It ignores the
 * timestamp value and passes the balance handler's callback as the refresh listener.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.account.TokenRequestHandler;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class BalanceRefreshListener implements OnTimeListener {
    final GetBalanceCallback callback;

    BalanceRefreshListener(GetBalanceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        // The cast relies on GetBalanceCallback scheduling this listener only when the activity is
        // a NativeActivityBase.
        TokenRequestHandler handler = new TokenRequestHandler((NativeActivityBase)this.callback.handler.activity, null, "get balance");
        handler.setListener(this.callback.handler.callback);
        handler.refreshToken();
    }
}
