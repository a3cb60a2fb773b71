/*
 * Count provider for the recharge history list that reports the adapter's item count minus one.
 * Five items give 4, and an empty list gives -1.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.projectbase.list.ListAdapter;

class RechargeHistoryLastIndexProvider implements ListAdapter.CountProvider {

	final GabaRechargeHistoryFragment fragment;
	final ListAdapter adapter;
	
	RechargeHistoryLastIndexProvider(GabaRechargeHistoryFragment gabaRechargeHistoryFragment, ListAdapter listAdapter) {
		fragment = gabaRechargeHistoryFragment;
		adapter = listAdapter;
	}

	@Override
	public int getCount() {
		return adapter.getItems().size() - 1;
	}
}
