/*
 * When the server timestamp arrives, refreshes the access token through a TokenRequestHandler
 * carrying that timestamp. No listener is set on the handler here.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.TokenRequestHandler;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class RechargeTypeListener implements OnTimeListener {

    final AccessTokenCallback owner;

    RechargeTypeListener(AccessTokenCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String requestTime) {
        TokenRequestHandler handler = new TokenRequestHandler(owner.owner.activity, null, "1000000", "recharge type");
        handler.setRequestTime(requestTime);
        handler.refreshToken();
    }
}
