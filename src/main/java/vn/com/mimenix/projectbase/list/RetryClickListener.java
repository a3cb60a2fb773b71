/*
 * Retries a failed page. Setting hasMore and clearing errorShown turns the status row back into a
 * loading row, and binding that row calls loadNextPage.
 */
package vn.com.mimenix.projectbase.list;

import android.view.View;

class RetryClickListener implements View.OnClickListener
{
    final ListAdapter adapter;
    final ListAdapter.ErrorViewHolder holder;

    RetryClickListener(ListAdapter adapter, ListAdapter.ErrorViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        adapter.hasMore = true;
        adapter.errorShown = false;
        adapter.notifyItemChanged(holder.getAdapterPosition());
    }
}
