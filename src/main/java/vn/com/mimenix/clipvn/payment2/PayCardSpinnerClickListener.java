/*
 * Makes a tap on the payment form's card-type row open the holder's spinner.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;

class PayCardSpinnerClickListener implements View.OnClickListener {
    final PayCardHolder holder;

    PayCardSpinnerClickListener(PayCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.cardTypeSpinner.performClick();
    }
}
