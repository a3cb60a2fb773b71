/*
 * Shows one bank payment record in a recycler row. The constructor looks up four text views once,
 * and bind copies the record's payment type, coin price, VND price and transaction code into them.
 */
package vn.com.mimenix.clipvn.payment2;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.object.PaymentByBankObject;

public class BankPaymentHolder extends PaymentViewHolder<PaymentByBankObject> {
    private TextView typeView;
    private TextView coinPriceView;
    private TextView vndPriceView;
    private TextView transactionCodeView;

    public BankPaymentHolder(View itemView) {
        super(itemView);
        typeView = itemView.findViewById(R.id.tv_type_pay_bank);
        coinPriceView = itemView.findViewById(R.id.tv_price_coin_bank);
        vndPriceView = itemView.findViewById(R.id.tv_price_vnd_bank);
        transactionCodeView = itemView.findViewById(R.id.tv_transaction_code);
    }

    @Override
    public void bind(PaymentByBankObject item) {
        typeView.setText(item.mTypePayment);
        coinPriceView.setText(item.mPriceCoin);
        vndPriceView.setText(item.mPriceVND);
        transactionCodeView.setText(item.mTransactionCode);

        // The row is set to span every column of the staggered grid on each bind. This cast
        // expects the item view's params to come from a StaggeredGridLayoutManager.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
        params.setFullSpan(true);
    }
}
