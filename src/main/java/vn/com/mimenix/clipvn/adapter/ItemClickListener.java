/*
 * Click listener for one row of a VegaObjectAdapter that forwards its holder and position to the
 * adapter's itemClickListener; the position is the one captured when the row was bound, not the
 * row's current place.
 */
package vn.com.mimenix.clipvn.adapter;

import android.view.View;

import vn.com.mimenix.clipvn.payment2.PaymentViewHolder;

class ItemClickListener implements View.OnClickListener {
	final VegaObjectAdapter adapter;
	final PaymentViewHolder holder;
	final int position;
	ItemClickListener(VegaObjectAdapter adapter, PaymentViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.itemClickListener.onItemClick(this.holder, this.position);
	}
}
