/*
 * Reports a tapped coin package by passing its product ID, not its list position, to the payway
 * object's package listener.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;

import vn.com.mimenix.clipvn.object.PaywayObject;

class PaywayClickListener implements View.OnClickListener {
    final PackageViewHolder holder;
    final PaywayObject payway;

    PaywayClickListener(PackageViewHolder holder, PaywayObject payway) {
        this.holder = holder;
        this.payway = payway;
    }

    @Override public void onClick(View v) {
        payway.mListenerGoogle.onCoinPackageListener(payway.mProductIDGoogle);
    }
}
