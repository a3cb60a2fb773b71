/*
 * Receives the timestamp fetched after a failed quick login. It then sends a mode 3 SaltRequest,
 * which signs the device fingerprint, with that timestamp as request time.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.object.OnTimeListener;

class SaltRetryListener implements OnTimeListener {
    final QuickLoginCallback owner;

    SaltRetryListener(QuickLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String salt) {
        SaltRequest request = new SaltRequest(owner.owner.activity);
        request.setRequestMode(3);
        request.setRequestTime(salt);
        request.execute();
    }
}
