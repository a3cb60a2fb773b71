/*
 * Forwards a tap on a national payment logo to that object's listener with the holder's adapter
 * position, read at click time so it follows later list changes.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;

import vn.com.mimenix.clipvn.object.PaymentByNationalObject;

class NationalClickListener implements View.OnClickListener {
    final NationalViewHolder holder;
    final PaymentByNationalObject national;

    NationalClickListener(NationalViewHolder holder, PaymentByNationalObject national) {
        this.holder = holder;
        this.national = national;
    }

    @Override public void onClick(View v) {
        national.mListener.OnClick(holder.getAdapterPosition());
    }
}
