package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.object.OnTimeListener;

/**
 * Runs with a fresh request time and refreshes the token for the owner's email, tagged
 * "change email" (the key RefreshTokenCallback resends on) with remember off
 */
class ChangeMailListener implements OnTimeListener {
    final ChangeEmailCallback owner;

    ChangeMailListener(ChangeEmailCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResult(String requestTime) {
        TokenRequestHandler handler = new TokenRequestHandler(owner.owner.activity);
        handler.setEmail(owner.owner.email);
        handler.setRequestTime(requestTime);
        handler.setDeviceKey("change email");
        handler.setRemember(false);
        handler.refreshToken();
    }
}
