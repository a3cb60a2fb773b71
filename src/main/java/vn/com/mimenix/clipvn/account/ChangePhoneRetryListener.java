/*
 * Receives the timestamp fetched after a -103 change-mobile failure. It sends a
 * TokenRequestHandler refresh for the old mobile, tagged CHANGE_MOBILE, with remember off and the
 * timestamp as request time.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.object.OnTimeListener;

class ChangePhoneRetryListener implements OnTimeListener {
    final ChangePhoneCallback owner;

    ChangePhoneRetryListener(ChangePhoneCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String salt) {
        TokenRequestHandler request = new TokenRequestHandler(owner.owner.activity);
        request.setEmail(owner.owner.oldMobile);
        request.setRequestTime(salt);
        request.setDeviceKey("CHANGE_MOBILE");
        request.setRemember(false);
        request.refreshToken();
    }
}
