/*
 * Handles the reply to the coupon check request. onStart shows the loading indicator, and both the
 * finish and error paths hide it again.
 */
package vn.com.mimenix.cliptv.promotion;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BundleKeys;

class CouponRequestCallback implements HttpRequest.ResponseCallback<VegaObject> {

    final CouponFragment fragment;

    CouponRequestCallback(CouponFragment couponFragment) {
        this.fragment = couponFragment;
    }

    @Override
    public void onFinish(VegaObject vegaObject) {
        if (vegaObject != null) {
            fragment.showToast(vegaObject.getMessage());
            // A code of 0 counts as success. Only screens opened from login then leave for home;
            // screens opened from the menu stay after showing the message.
            if(vegaObject.getCode() == 0 && fragment.type.equals(BundleKeys.showCouponFromLogin)) {
                fragment.navigateHome();
            }
        }

        // Loading is hidden even when the response is null, and in that case no toast is shown.
        fragment.hideLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        fragment.hideLoading();
        // Connection failures show a generic server error string instead of a message from the
        // server.
        fragment.showToast(fragment.getString(R.string.error_to_connect_server));
    }

    @Override
    public void onStart() {
        fragment.showDefaultLoading();
    }
}
