package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.projectbase.list.ListAdapter;

class RechargeHistoryLastIndexProvider implements ListAdapter.CountProvider {

	final RechargeHistoryFragment2 fragment;
	final ListAdapter adapter;
	
	RechargeHistoryLastIndexProvider(RechargeHistoryFragment2 rechargeHistoryFragment2, ListAdapter listAdapter) {
		fragment = rechargeHistoryFragment2;
		adapter = listAdapter;
	}

	@Override
	public int getCount() {
		// One less than the item count: 5 items give 4, and an empty list gives -1.
		return adapter.getItems().size() - 1;
	}
}
