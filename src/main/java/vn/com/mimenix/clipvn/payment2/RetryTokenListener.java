/*
 * Continues the -103 handling of PaywayRequestCallback: with the new timestamp it starts a
 * RefreshTokenRequest whose reply goes to the view holder's tokenListener, reached through the
 * callback's holder field.
 */
package vn.com.mimenix.clipvn.payment2;

import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.payment.RefreshTokenRequest;

class RetryTokenListener implements OnTimeListener {
    final PaywayRequestCallback holder;

    RetryTokenListener(PaywayRequestCallback holder) {
        this.holder = holder;
    }

    @Override public void onResult(String token) {
        RefreshTokenRequest refreshTokenTask = new RefreshTokenRequest();
        refreshTokenTask.setRequestTime(token);
        refreshTokenTask.setCallback(holder.holder.tokenListener);
        refreshTokenTask.start();
    }
}
