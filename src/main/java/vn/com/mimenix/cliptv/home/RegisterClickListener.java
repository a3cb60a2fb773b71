/*
 * Closes the OTT expired-package screen; setupViews attaches it when the package code is dt.
 */
package vn.com.mimenix.cliptv.home;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final PaymentExpiredPackageOTT ott;

    RegisterClickListener(PaymentExpiredPackageOTT ott) {
        this.ott = ott;
    }

    @Override
    public void onClick(View v) {
        ott.finish();
    }
}
