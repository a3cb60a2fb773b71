/*
 * Token-expiry listener that logs the user out through the fragment every time onToken fires,
 * whatever code, message or type the event carries.
 */
package vn.com.mimenix.cliptv.payment;

import vn.com.mimenix.clipvn.object.OnTokenExpiredListener;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;

class TokenExpiredListener implements OnTokenExpiredListener {
    final ListPackageFragment fragment;

    TokenExpiredListener(ListPackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onToken(int code, String message, TypeRefreshToken type) {
        fragment.logout();
    }
}
