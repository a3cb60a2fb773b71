/*
 * Wraps the inflated row view so each ViewBinder can create a holder and bind to it.
 */
package com.adapter.multiple.viewtype.binder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of one ChannelAdapter row.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
