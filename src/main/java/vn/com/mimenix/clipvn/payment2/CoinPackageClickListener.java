/*
 * Click handler for a coin package row: a tap passes the item's mProductID to the item's own
 * mListener through onCoinPackageListener.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;

import vn.com.mimenix.clipvn.object.CoinPackageObject;

class CoinPackageClickListener implements View.OnClickListener {
    final CoinPackageHolder holder;
    final CoinPackageObject item;

    CoinPackageClickListener(CoinPackageHolder holder, CoinPackageObject item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.mListener.onCoinPackageListener(item.mProductID);
    }
}
