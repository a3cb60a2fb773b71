/*
 * Click handler for the serial row of the recharge form. It moves focus to the serial field and
 * then hands that field to the activity's focusEditTextDelayed, so the holder's context must be a
 * NativeActivityBase.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;

import vn.com.mimenix.clipvn.base.NativeActivityBase;

class CardSerialFocusListener implements View.OnClickListener {
    final CardRechargeHolder holder;

    CardSerialFocusListener(CardRechargeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.serialInput.requestFocus();
        ((NativeActivityBase) holder.getContext()).focusEditTextDelayed(holder.serialInput);
    }
}
