package com.vn.vega.base.holder;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;

import org.greenrobot.eventbus.EventBus;

/**
 * Section that posts its rows' events on the default EventBus.
 */
public abstract class EventHolder<T> extends HomeSectionItem<T> {
    public EventHolder(T item) {
        super(item);
    }

    public void sendEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
