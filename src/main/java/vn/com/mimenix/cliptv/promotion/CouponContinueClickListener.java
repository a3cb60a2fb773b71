/*
 * Click handler for the coupon confirm button. It sends the coupon to the server only when
 * validation accepts the entered text, and validation also stores the text that is sent.
 */
package vn.com.mimenix.cliptv.promotion;

import android.view.View;

class CouponContinueClickListener implements View.OnClickListener {

    final CouponFragment fragment;

    CouponContinueClickListener(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.validateCoupon()) {
            fragment.submitCoupon();
        }
    }
}
