/*
 * Load callback for HistoryFragment's list. Before each load it points the shared
 * ApplicationBase.baseUrl at the billing host for the current platform and sets the adapter to
 * page 1. After a load it replaces an empty first reply with the empty-history message.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.customview.CustomRecyclerView;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ListAdapter;
import vn.com.mimenix.projectbase.list.LoadCallback;

class HistoryLoadCallback extends LoadCallback {

    final HistoryFragment owner;
    final ListAdapter adapter;
    final CustomRecyclerView recyclerView;

    HistoryLoadCallback(HistoryFragment owner, ListAdapter adapter, CustomRecyclerView recyclerView) {
        this.owner = owner;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onStart() {
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        }
        this.adapter.setPage(1);
    }

    @Override
    public void onResult(boolean success, int page, ApiResponse response) {
        // The first empty page replaces the list with the empty-history message once.
        if (response != null && response.code == 0 && page == 0 && (adapter.getItems() == null || adapter.getItems().size() == 0) && owner.loading) {
            owner.loading = false;
            recyclerView.setVisibility(View.GONE);
            owner.rootView.findViewById(R.id.tv_error_recharge_empty).setVisibility(View.VISIBLE);
        }
    }
}
