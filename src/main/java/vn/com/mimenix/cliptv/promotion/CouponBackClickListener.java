/*
 * Click handler for the coupon screen's cancel button that leaves the screen by opening the home
 * activity.
 */
package vn.com.mimenix.cliptv.promotion;

import android.view.View;

class CouponBackClickListener implements View.OnClickListener {

    final CouponFragment fragment;

    CouponBackClickListener(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.navigateHome();
    }
}
