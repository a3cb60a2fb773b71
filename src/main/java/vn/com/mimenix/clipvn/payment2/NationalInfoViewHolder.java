/*
 * Fills a row with details of one national payment: payment type, coin price, VND price and
 * transaction code are copied as text from the bound object, with no click handling attached.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;
import android.widget.TextView;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.object.PaymentByNationalObject;

public class NationalInfoViewHolder extends PaymentViewHolder<PaymentByNationalObject> {

    private TextView typeView;
    private TextView coinView;
    private TextView vndView;
    private TextView transactionView;

    public NationalInfoViewHolder(View itemView) {
        super(itemView);

        // Views are looked up once here, so bind only sets text when the row is recycled.
        typeView = itemView.findViewById(R.id.tv_type_pay_national);
        coinView = itemView.findViewById(R.id.tv_price_coin_national);
        vndView = itemView.findViewById(R.id.tv_price_vnd_national);
        transactionView = itemView.findViewById(R.id.tv_transaction_code_national);
    }

    @Override
    public void bind(PaymentByNationalObject paymentByNationalObject) {
        typeView.setText(paymentByNationalObject.mTypePayment);
        coinView.setText(paymentByNationalObject.mPriceCoin);
        vndView.setText(paymentByNationalObject.mPriceVND);
        transactionView.setText(paymentByNationalObject.mTransactionCode);
    }

}
