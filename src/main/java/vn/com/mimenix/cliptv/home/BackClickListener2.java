package vn.com.mimenix.cliptv.home;

import android.view.View;

/**
 * Back button handler for PaymentExpiredPackageOTT; it only closes the screen.
 */
class BackClickListener2 implements View.OnClickListener {
    final PaymentExpiredPackageOTT ott;

    BackClickListener2(PaymentExpiredPackageOTT ott) {
        this.ott = ott;
    }

    @Override
    public void onClick(View v) {
        ott.finish();
    }
}
