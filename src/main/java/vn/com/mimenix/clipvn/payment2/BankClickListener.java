/*
 * Forwards a tap on a bank logo to the bank object's own listener, passing the holder's adapter
 * position read at click time rather than one captured at bind time.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;

import vn.com.mimenix.clipvn.object.PaymentByBankObject;

class BankClickListener implements View.OnClickListener {
    final BankViewHolder holder;
    final PaymentByBankObject bank;

    BankClickListener(BankViewHolder holder, PaymentByBankObject bank) {
        this.holder = holder;
        this.bank = bank;
    }

    @Override public void onClick(View v) {
        bank.mListener.OnClick(holder.getAdapterPosition());
    }
}
