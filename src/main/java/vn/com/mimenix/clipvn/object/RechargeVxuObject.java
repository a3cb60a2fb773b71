/*
 * A list item for the payment screens that maps a view-type key, which is a string resource id, to
 * both a layout and a matching PaymentViewHolder. getItemLayoutId and getViewItemViewHolder accept
 * the same six keys, so an adapter can inflate and bind one row from a single type value. The
 * three constructors fill separate groups of fields: a recharge type with its click handler, or a
 * payment action with a coin price and a balance. The remaining fields are public and are set
 * directly.
 */
package vn.com.mimenix.clipvn.object;

import android.view.ViewGroup;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.payment2.CardRechargeHolder;
import vn.com.mimenix.clipvn.payment2.PaymentStepHolder;
import vn.com.mimenix.clipvn.payment2.PaymentViewHolder;
import vn.com.mimenix.clipvn.payment2.RechargeAmountHolder;
import vn.com.mimenix.clipvn.payment2.RechargeInfoHolder;
import vn.com.mimenix.clipvn.payment2.RechargeItemHolder;
import vn.com.mimenix.clipvn.payment2.RechargePackageHolder;

public class RechargeVxuObject extends VegaObjectBase
{
	public String mPriceVNDGoogle;
	public String mPriceVegaGoogle;
	public String mProductIDGoogle;
	public String mProductNameGoogle;
	public String mPriceUSAGoogle;
	public String mIDGoogle;
	public String mFlag;
	public String mPriceVND;
	public String mTypePayment;
	public String mPriceCoin;
	public String mMyCoin;
	public CoinPackageListener mListenerGoogle ;
	/**
	 * Set only through setStepStatus. No constructor assigns it, so it stays 0 until that call.
	 */
	public int mStepPayment;
	public RechargeTypeObject mRecharge;
	public OnClickListener mOnClick;
	public HandleOnClick mListener;
	public String getmMyCoin() {
		return mMyCoin;
	}
	public String getmPriceCoin() {
		return mPriceCoin;
	}
	public String getmPriceVND() {
		return mPriceVND;
	}
	public String getmTypePayment() {
		return mTypePayment;
	}
	public RechargeVxuObject()
	{

	}
	public void setStepStatus(int step)
	{
		mStepPayment = step;
	}
	public RechargeVxuObject(RechargeTypeObject recharge, HandleOnClick onClick)
	{
		mRecharge = recharge;
		mListener = onClick;
	}
	public RechargeVxuObject(String paymentAction, String priceCoin, String myCoin)
	{
		mTypePayment = paymentAction;
		mPriceCoin = priceCoin;
		mMyCoin = myCoin;
	}
	@Override
	public int getItemLayoutId(int type)
	{
		// Unknown types fall through to 0, the same value the base class returns, so no layout is
		// chosen for them. For example, R.string.recharge_by_card gives
		// native_fragment_pay_by_card.
		int layout = 0;
		if(type == R.string.type_header_item_payway)
			layout = R.layout.native_payway_header;
		else if(type == R.string.type_step_pay)
			layout = R.layout.step_payment_payway_fragment;
		else if(type == R.string.type_content_payway)
			layout = R.layout.native_payway_content;
		else if(type == R.string.recharge_by_card)
			layout = R.layout.native_fragment_pay_by_card;
		else if(type == R.string.recharge_atm_vxu)
			layout = R.layout.native_recharge_vxu_fragment;
		else if(type == R.string.pay_by_google)
			layout = R.layout.native_items_inapp_product;
		return layout;
	}
	@Override
	public PaymentViewHolder<?> getViewItemViewHolder(int type, ViewGroup parent)
	{
		// Each key handled in getItemLayoutId also has a holder here, although the order differs;
		// any other type returns null. For R.string.pay_by_google the layout is
		// native_items_inapp_product and the holder is RechargePackageHolder.
		PaymentViewHolder<?> viewHolder = null;
		if(type == R.string.type_header_item_payway)
			viewHolder = new RechargeInfoHolder(parent);
		else if(type == R.string.type_step_pay)
			viewHolder = new PaymentStepHolder(parent);
		else if(type == R.string.type_content_payway)
			viewHolder = new RechargeItemHolder(parent);
		else if(type == R.string.recharge_by_card)
			viewHolder = new CardRechargeHolder(parent);
		else if(type == R.string.pay_by_google)
			viewHolder = new RechargePackageHolder(parent);
		else if(type == R.string.recharge_atm_vxu)
			viewHolder = new RechargeAmountHolder(parent);
		return viewHolder;
	}
}
