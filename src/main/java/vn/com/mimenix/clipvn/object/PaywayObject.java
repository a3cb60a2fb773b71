/*
 * Carries the data for the rows of a payment flow. It can hold a payment method as a
 * RechargeTypeObject with a click listener; a cost summary of payment type, coin price and the
 * user's coin; a step number; and a store product described by mIDGoogle and related fields with
 * its own CoinPackageListener. getItemLayoutId and getViewItemViewHolder map seven string-resource
 * view types to layouts and holders. The three card types share one layout but get different
 * holders, and an unknown type yields layout 0 and a null holder.
 */
package vn.com.mimenix.clipvn.object;

import android.view.ViewGroup;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.payment2.CardPaymentHolder;
import vn.com.mimenix.clipvn.payment2.CardRechargeHolder;
import vn.com.mimenix.clipvn.payment2.PackageViewHolder;
import vn.com.mimenix.clipvn.payment2.PayCardHolder;
import vn.com.mimenix.clipvn.payment2.PaymentViewHolder;
import vn.com.mimenix.clipvn.payment2.PaywayViewHolder;
import vn.com.mimenix.clipvn.payment2.RechargeViewHolder;
import vn.com.mimenix.clipvn.payment2.StepViewHolder;

public class PaywayObject extends VegaObjectBase {

    /**
     * Written by setStepStatus; this class only stores the value and never reads it.
     */
    public int mStepPayment;
    public String mIDGoogle;
    public String isSub;
    public String mProductIDGoogle;
    public String mProductNameGoogle;
    public String mPriceUSAGoogle;
    public String mPriceVNDGoogle;
    public String mPriceVegaGoogle;
    public HandleOnClick mListener;
    public CoinPackageListener mListenerGoogle;
    public RechargeTypeObject mRecharge;
    /**
     * No constructor sets mPriceVND, so getmPriceVND returns null unless a caller assigns the
     * public field.
     */
    public String mPriceVND;
    public String mMyCoin;
    public String mPriceCoin;
    public String mTypePayment;


    public PaywayObject() {
    }

    public PaywayObject(RechargeTypeObject recharge, HandleOnClick listener) {
        this.mRecharge = recharge;
        this.mListener = listener;
    }

    public PaywayObject(String typePayment, String priceCoin, String myCoin) {
        this.mTypePayment = typePayment;
        this.mPriceCoin = priceCoin;
        this.mMyCoin = myCoin;
    }

    public String getmMyCoin() {
        return mMyCoin;
    }

    /**
     * Returns an empty string for a null price so callers can show or compare it without a null
     * check; getmMyCoin and getmPriceVND do no such substitution.
     */
    public String getmPriceCoin() {
        if (mPriceCoin == null) return "";
        return mPriceCoin;
    }

    public String getmPriceVND() {
        return mPriceVND;
    }

    /**
     * Follows the same null-to-empty rule as getmPriceCoin.
     */
    public String getmTypePayment() {
        if (mTypePayment == null) return "";
        return mTypePayment;
    }

    /**
     * For example, type_pay_by_card, recharge_by_card and gaba_by_card all return
     * native_fragment_pay_by_card, while getViewItemViewHolder gives them CardPaymentHolder,
     * CardRechargeHolder and PayCardHolder. A type that is not in the chain returns 0.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == R.string.type_header_item_payway) {
            return R.layout.native_payway_header;
        } else if (viewType == R.string.type_step_pay) {
            return R.layout.step_payment_payway_fragment;
        } else if (viewType == R.string.type_content_payway) {
            return R.layout.native_payway_content;
        } else if (viewType == R.string.type_pay_by_card) {
            return R.layout.native_fragment_pay_by_card;
        } else if (viewType == R.string.pay_by_google) {
            return R.layout.native_items_inapp_product;
        } else if (viewType == R.string.recharge_by_card) {
            return R.layout.native_fragment_pay_by_card;
        } else if (viewType == R.string.gaba_by_card) {
            return R.layout.native_fragment_pay_by_card;
        }
        return 0;
    }

    /**
     * Checks the view types in the same order as getItemLayoutId. Adding a view type means
     * extending both chains; otherwise a type gets a layout without a holder, or a holder without
     * a layout.
     */
    @Override
    public PaymentViewHolder<?> getViewItemViewHolder(int viewType, ViewGroup parent) {
        if (viewType == R.string.type_header_item_payway) {
            return new PaywayViewHolder(parent);
        } else if (viewType == R.string.type_step_pay) {
            return new StepViewHolder(parent);
        } else if (viewType == R.string.type_content_payway) {
            return new RechargeViewHolder(parent);
        } else if (viewType == R.string.type_pay_by_card) {
            return new CardPaymentHolder(parent);
        } else if (viewType == R.string.pay_by_google) {
            return new PackageViewHolder(parent);
        } else if (viewType == R.string.recharge_by_card) {
            return new CardRechargeHolder(parent);
        } else if (viewType == R.string.gaba_by_card) {
            return new PayCardHolder(parent);
        }
        return null;
    }

    public void setStepStatus(int status) {
        mStepPayment = status;
    }
}
