/*
 * Click handler for the card-number row of the payment form. It moves focus to the card-number
 * field and then hands that field to the activity's focusEditTextDelayed, so the holder's context
 * must be a NativeActivityBase.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;

import vn.com.mimenix.clipvn.base.NativeActivityBase;

class PayCardNumberFocusListener implements View.OnClickListener {
    final PayCardHolder holder;

    PayCardNumberFocusListener(PayCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.cardNumberInput.requestFocus();
        ((NativeActivityBase) holder.getContext()).focusEditTextDelayed(holder.cardNumberInput);
    }
}
