/*
 * Bridges list request callbacks to an EndlessListViewAdapter. onStart marks the adapter as
 * loading and notifies its host and listener. onError and onResult clear the loading state, and
 * onResult also appends a successful non-empty page and refreshes the list. Each instance carries
 * the start time that pairs the host's pending-request add with its remove.
 */
package vn.com.mimenix.projectbase.adapter;

import java.util.ArrayList;

import vn.com.mimenix.projectbase.network.ApiResponse;
import vn.com.mimenix.projectbase.f.request.ListCallback;

class EndlessLoadListener implements ListCallback {
    final EndlessListViewAdapter adapter;
    /**
     * Pairs the add made in onStart with the remove made in onError or onResult.
     */
    final long startTime;

    EndlessLoadListener(EndlessListViewAdapter adapter, long startTime) {
        this.adapter = adapter;
        this.startTime = startTime;
    }

    @Override
    public void onStart() {
        adapter.loading = true;
        adapter.setLoadingVisible(true, startTime);
        if (adapter.loadListener != null) {
            adapter.loadListener.onLoadStarted();
        }
    }

    @Override
    public void onError(String error) {
        adapter.loading = false;
        // A failed page ends paging; getView triggers no further loads after it.
        adapter.hasMore = false;
        adapter.setLoadingVisible(false, startTime);
        if(adapter.loadListener != null){
            adapter.loadListener.onLoadFinished(false, 0, null);
        }
    }

    @Override
    public void onResult(boolean ok, String error, ArrayList items, ApiResponse responseInfo) {
        adapter.setLoadingVisible(false, startTime);
        // Only a successful non-empty page changes the data; a failed or empty page reports count
        // 0 with no response.
        if (ok && items != null && items.size() > 0) {
            if (adapter.items == null) {
                adapter.items = new ArrayList();
            }
            adapter.items.addAll(items);
            adapter.notifyDataSetChanged();
            if (adapter.loadListener != null) {
                adapter.loadListener.onLoadFinished(true, items.size(), responseInfo);
            }
        } else {
            if (adapter.loadListener != null) {
                adapter.loadListener.onLoadFinished(false, 0, null);
            }
        }
        // Compares this page's size with pageSize. With pageSize 20, a page of 15 items ends
        // paging, while a page of 20 does not.
        if (items == null || items.size() < adapter.pageSize) {
            adapter.hasMore = false;
        }
        // Cleared last, so the listener callbacks above still see the load as in flight.
        adapter.loading = false;
    }
}
