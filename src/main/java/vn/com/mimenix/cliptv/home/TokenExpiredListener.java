/*
 * Token-expiry callback that logs the user out through HomeActivity.logOut, whatever error code,
 * message or refresh type it receives.
 */
package vn.com.mimenix.cliptv.home;

import vn.com.mimenix.clipvn.object.OnTokenExpiredListener;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;

class TokenExpiredListener implements OnTokenExpiredListener {

    final HomeActivity activity;

    TokenExpiredListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToken(int errorCode, String errorMsg, TypeRefreshToken typeRefreshToken) {
        activity.logOut();
    }

}
