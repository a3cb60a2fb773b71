/*
 * Click listener that forwards a row click to the adapter's item click listener, passing the
 * holder and the position captured at bind time.
 */
package vn.com.mimenix.projectbase.adapter;

import android.view.View;

class ItemClickHandler implements View.OnClickListener {
    final ListViewAdapterLoadMoreRebuild adapter;
    final ItemViewHolder holder;
    /**
     * Captured when the row was bound; getView installs a new handler on every bind, so it stays
     * current.
     */
    final int position;

    ItemClickHandler(ListViewAdapterLoadMoreRebuild adapter, ItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(holder, position);
    }
}
