/*
 * Closes the OTT expired-package screen when its back view is clicked; that activity attaches it
 * in setupViews.
 */
package vn.com.mimenix.cliptv.home;

import android.view.View;

class PaymentExpiredBackClickListener implements View.OnClickListener {
    final PaymentExpiredPackageOTT ott;

    PaymentExpiredBackClickListener(PaymentExpiredPackageOTT ott) {
        this.ott = ott;
    }

    @Override
    public void onClick(View v) {
        ott.finish();
    }
}
