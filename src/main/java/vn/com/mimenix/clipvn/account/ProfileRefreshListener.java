/*
 * Handles LoginRequestCallback's -103 case: once a timestamp arrives, it builds a
 * TokenRequestHandler for the callback's activity, tagged getprofile, and refreshes the token.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.object.OnTimeListener;

class ProfileRefreshListener implements OnTimeListener {
    final LoginRequestCallback parent;

    ProfileRefreshListener(LoginRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String result) {
        TokenRequestHandler handler = new TokenRequestHandler(parent.owner.activity, null, "getprofile");
        handler.refreshToken();
    }
}
