/*
 * Receives the fresh time value requested after a -103 profile failure and sends a
 * RefreshTokenRequest stamped with it, using the original ProfileRequest's context;
 * ProfileTokenRefreshCallback handles the result.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.object.OnTimeListener;

class TokenRefreshListener implements OnTimeListener {

    final ProfileLoginCallback owner;

    TokenRefreshListener(ProfileLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String date) {
        RefreshTokenRequest refreshTokenRequest = new RefreshTokenRequest(owner.owner.context);
        refreshTokenRequest.setRequestTime(date);
        refreshTokenRequest.setCallback(new ProfileTokenRefreshCallback(this));
        refreshTokenRequest.send();
    }
}
