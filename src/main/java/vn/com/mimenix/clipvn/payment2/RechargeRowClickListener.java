/*
 * Click handler for a recharge method row: a tap hands the item's recharge method to the item's
 * mListener through onClickCallback, then logs that method's type at error level.
 */
package vn.com.mimenix.clipvn.payment2;

import android.util.Log;
import android.view.View;

import vn.com.mimenix.clipvn.object.RechargeVxuObject;

class RechargeRowClickListener implements View.OnClickListener {
    final RechargeItemHolder holder;
    final RechargeVxuObject item;

    RechargeRowClickListener(RechargeItemHolder holder, RechargeVxuObject item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.mListener.onClickCallback(item.mRecharge);
        Log.e("type",item.mRecharge.mType);
    }
}
