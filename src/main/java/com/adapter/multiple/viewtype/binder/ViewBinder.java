package com.adapter.multiple.viewtype.binder;

import android.view.View;

/**
 * Shows one row of a ChannelAdapter: its layout is also its view type.
 */
public interface ViewBinder {
    int getLayoutResource();

    ItemViewHolder newHolder(View view);

    void bindViewHolder(ItemViewHolder holder, int position);
}
