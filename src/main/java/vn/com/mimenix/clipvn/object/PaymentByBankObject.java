/*
 * Describes a bank payment list item in one of two shapes. The first is an image id with an
 * optional click listener; the second is a transaction summary with payment type, coin price, VND
 * price and transaction code. The R.string.header_bank view type gets the header layout and
 * BankPaymentHolder, and other types get the content layout and BankViewHolder.
 */
package vn.com.mimenix.clipvn.object;

import android.view.ViewGroup;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.payment2.BankPaymentHolder;
import vn.com.mimenix.clipvn.payment2.BankViewHolder;
import vn.com.mimenix.clipvn.payment2.PaymentViewHolder;

public class PaymentByBankObject extends VegaObjectBase {

    /**
     * Stays 0 when the object is built by the four-string constructor.
     */
    public int mImage;
    public String mPriceCoin;
    public String mPriceVND;
    public String mTypePayment;
    public String mTransactionCode;
    public HandleOnClickListItem mListener;

    public PaymentByBankObject(int image, HandleOnClickListItem listener) {
        this.mImage = image;
        this.mListener = listener;
    }

    /**
     * Same as the two-argument form, but mListener stays null.
     */
    public PaymentByBankObject(int image) {
        this.mImage = image;
    }

    /**
     * Summary form: mImage stays 0 and no listener is attached.
     */
    public PaymentByBankObject(String typePayment, String priceCoin, String priceVND, String transactionCode) {
        this.mPriceCoin = priceCoin;
        this.mPriceVND = priceVND;
        this.mTypePayment = typePayment;
        this.mTransactionCode = transactionCode;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == R.string.header_bank) {
            return R.layout.native_paybybank_header;
        }
        return R.layout.native_paybybank_content;
    }

    @Override
    public PaymentViewHolder<?> getViewItemViewHolder(int viewType, ViewGroup parent) {
        if (viewType == R.string.header_bank)
            return new BankPaymentHolder(parent);
        return new BankViewHolder(parent);
    }
}
