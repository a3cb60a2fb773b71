/*
 * Click handler for a store package name: a tap passes the item's mProductIDGoogle to the item's
 * mListenerGoogle through onCoinPackageListener, the same callback the coin package list uses.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;

import vn.com.mimenix.clipvn.object.RechargeVxuObject;

class RechargePackageClickListener implements View.OnClickListener {
    final RechargePackageHolder holder;
    final RechargeVxuObject item;

    RechargePackageClickListener(RechargePackageHolder holder, RechargeVxuObject item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.mListenerGoogle.onCoinPackageListener(item.mProductIDGoogle);
    }
}
