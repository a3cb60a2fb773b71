/*
 * Continue-button handler for the phone login step: it validates the number and sends either the
 * trial check or the coupon request, and uses the fragment's couponRequested flag to refuse a
 * second request while one is in flight.
 */
package vn.com.mimenix.cliptv.auth.mobi;

import android.view.View;

class LoginContinueListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginContinueListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled before any check so repeated taps can't stack requests; the
        // response callbacks re-enable it after errors.
        fragment.btnContinue.setEnabled(false);
        if (fragment.couponRequested) {
            return;
        }
        if (fragment.validatePhone()) {
            if (fragment.isTrial) {
                fragment.couponRequested = true;
                fragment.requestTrialCheck();
            } else {
                fragment.requestCoupon();
            }
        } else {
            // An invalid number clears the guard so the next tap is accepted.
            fragment.couponRequested = false;
        }
    }
}
