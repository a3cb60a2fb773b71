/*
 * Handles a tap on a recharge option by passing the option's recharge object to the payway
 * listener, then logging its type at error level under the tag "type".
 */
package vn.com.mimenix.clipvn.payment2;

import android.util.Log;
import android.view.View;

import vn.com.mimenix.clipvn.object.PaywayObject;

class RechargeClickListener implements View.OnClickListener {
    final RechargeViewHolder holder;
    final PaywayObject payway;

    RechargeClickListener(RechargeViewHolder holder, PaywayObject payway) {
        this.holder = holder;
        this.payway = payway;
    }

    @Override public void onClick(View v) {
        payway.mListener.onClickCallback(payway.mRecharge);
        Log.e("type", payway.mRecharge.mType);
    }
}
