/*
 * Describes one purchasable coin package as a row in the payment screens, holding its id, product
 * id and name, three price strings and a listener for the row. Every view type maps to the same
 * in-app product layout and to a CoinPackageHolder built on the parent.
 */
package vn.com.mimenix.clipvn.object;

import android.view.ViewGroup;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.payment2.CoinPackageHolder;
import vn.com.mimenix.clipvn.payment2.PaymentViewHolder;

public class CoinPackageObject extends VegaObjectBase {
    public String mID;
    public String mProductID;
    public String mProductName;
    public String mPriceUSA;
    public String mPriceVND;
    public String mPriceVega;
    public CoinPackageListener mListener;

    public CoinPackageObject() {
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.native_items_inapp_product;
    }

    /**
     * Ignores viewType and returns a new holder on each call.
     */
    @Override
    public PaymentViewHolder<?> getViewItemViewHolder(int viewType, ViewGroup parent) {
        return new CoinPackageHolder(parent);
    }

    public CoinPackageObject(String id, String productID, String productName, String priceUSA, String priceVND, String priceVega, CoinPackageListener listener) {
        this.mID = id;
        this.mProductID = productID;
        this.mProductName = productName;
        this.mPriceUSA = priceUSA;
        this.mPriceVND = priceVND;
        this.mPriceVega = priceVega;
        this.mListener = listener;
    }
}
