/*
 * Describes a national payment list item in one of two shapes. The first is an image id with a
 * display name and a click listener; the second is a transaction summary with payment type, coin
 * and VND prices and a transaction code. Fields outside the chosen shape stay null or 0. The
 * R.string.header_national view type gets the header layout and NationalInfoViewHolder, and other
 * types get the content layout and NationalViewHolder.
 */
package vn.com.mimenix.clipvn.object;

import android.view.ViewGroup;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.payment2.NationalInfoViewHolder;
import vn.com.mimenix.clipvn.payment2.NationalViewHolder;
import vn.com.mimenix.clipvn.payment2.PaymentViewHolder;

public class PaymentByNationalObject extends VegaObjectBase {

    public int mImage;
    public String mPriceCoin;
    public String mPriceVND;
    public String mTypePayment;
    public String mTransactionCode;
    public String mNamePayment;
    public HandleOnClickListItem mListener;

    public PaymentByNationalObject(int image, String namePayment, HandleOnClickListItem listener) {
        this.mImage = image;
        this.mNamePayment = namePayment;
        this.mListener = listener;
    }

    /**
     * Sets only mImage, so mNamePayment and mListener stay null.
     */
    public PaymentByNationalObject(int image) {
        this.mImage = image;
    }

    /**
     * Summary form: mImage stays 0, mNamePayment is null and no listener is attached.
     */
    public PaymentByNationalObject(String typePayment, String priceCoin, String priceVND, String transactionCode) {
        this.mPriceCoin = priceCoin;
        this.mPriceVND = priceVND;
        this.mTypePayment = typePayment;
        this.mTransactionCode = transactionCode;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == R.string.header_national) {
            return R.layout.native_paybynational_header;
        }
        return R.layout.native_paybynational_content;
    }

    @Override
    public PaymentViewHolder<?> getViewItemViewHolder(int viewType, ViewGroup parent) {
        if (viewType == R.string.header_national)
            return new NationalInfoViewHolder(parent);
        return new NationalViewHolder(parent);
    }
}
