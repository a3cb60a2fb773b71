/*
 * Forwards a click on a content row to the adapter's itemClickListener. It passes the holder and
 * the position captured when the row was bound, not the row's current position.
 */
package vn.com.mimenix.projectbase.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemClickListener implements View.OnClickListener
{
    final ListAdapter adapter;
    final RecyclerView.ViewHolder holder;
    final int position;

    ItemClickListener(ListAdapter adapter, RecyclerView.ViewHolder holder, int position)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        adapter.itemClickListener.onItemClick(holder, position);
    }
}
