/*
 * Closes the OTT expired-package screen on click, but ignores the click while that screen has no
 * current package.
 */
package vn.com.mimenix.cliptv.home;

import android.view.View;

class PurchaseClickListener implements View.OnClickListener {
    final PaymentExpiredPackageOTT ott;

    PurchaseClickListener(PaymentExpiredPackageOTT ott) {
        this.ott = ott;
    }

    @Override
    public void onClick(View v) {
        if (ott.currentPackage == null) {
            return;
        }
        ott.finish();
    }
}
