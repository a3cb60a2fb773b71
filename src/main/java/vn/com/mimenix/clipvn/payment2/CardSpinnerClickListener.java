/*
 * Makes a tap anywhere on the card-type row open the spinner by forwarding the click to the
 * holder's cardTypeSpinner.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;

class CardSpinnerClickListener implements View.OnClickListener {
    final CardRechargeHolder holder;

    CardSpinnerClickListener(CardRechargeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.cardTypeSpinner.performClick();
    }
}
