/*
 * Shows one bank's logo in a payment list row and attaches a fresh BankClickListener on each bind,
 * so a recycled row reports taps for the bank it now shows.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;
import android.widget.ImageView;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.object.PaymentByBankObject;

public class BankViewHolder extends PaymentViewHolder<PaymentByBankObject> {

    private ImageView logoView;

    public BankViewHolder(View itemView) {
        super(itemView);
        logoView = itemView.findViewById(R.id.img_logo_bank);
    }

    @Override
    public void bind(PaymentByBankObject paymentByBankObject) {
        logoView.setImageResource(paymentByBankObject.mImage);
        logoView.setOnClickListener(new BankClickListener(this, paymentByBankObject));
    }

}
