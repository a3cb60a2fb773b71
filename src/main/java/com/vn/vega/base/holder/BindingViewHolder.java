package com.vn.vega.base.holder;

import android.view.View;

import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Holder whose @BindView fields are bound from its view when it is made.
 */
public class BindingViewHolder extends ItemViewHolder {
    public BindingViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Posts the event on the default EventBus.
     */
    public void sendEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
