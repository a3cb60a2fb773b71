/*
 * Token-expiry callback from the account SDK that always logs the user out through the fragment,
 * whatever code, message or refresh type it receives.
 */
package vn.com.mimenix.cliptv.user;

import vn.com.mimenix.clipvn.object.OnTokenExpiredListener;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;

class TokenExpiredListener implements OnTokenExpiredListener {
    final AccountInfoFragment fragment;

    TokenExpiredListener(AccountInfoFragment accountInfoFragment) {
        this.fragment = accountInfoFragment;
    }

    @Override
    public void onToken(int i, String str, TypeRefreshToken typeRefreshToken) {
        fragment.logout();
    }
}
