/*
 * Load callback for the recharge history list that hides the list and shows the empty-history
 * message when the fragment's first load succeeds with no items.
 */
package vn.com.mimenix.clipvn.screen;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.LoadCallback;

class EmptyHistoryCallback extends LoadCallback {

	final RecyclerView recyclerView;

	final GabaRechargeHistoryFragment fragment;

	EmptyHistoryCallback(GabaRechargeHistoryFragment gabaRechargeHistoryFragment, RecyclerView list) {
		recyclerView = list;
		fragment = gabaRechargeHistoryFragment;
	}

	@Override
	public void onResult(boolean success, int itemCount, ApiResponse response) {
		// All four conditions must hold; clearing isFirstLoad means later results never reach this
		// branch again, and a null response skips the check entirely.
		if ((response != null) && (response.code == 0) && (itemCount == 0) && (fragment.isFirstLoad)) {
			fragment.isFirstLoad = false;
			recyclerView.setVisibility(View.GONE);
			fragment.rootView.findViewById(R.id.tv_error_recharge_empty).setVisibility(View.VISIBLE);
		}
	}
}
