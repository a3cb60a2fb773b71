package com.adapter.multiple.viewtype.binder;

/**
 * Binder that carries the object it shows. The object is reachable under the names the
 * sections use for it (item, data, model, film, content); all of them hold the same object.
 */
public abstract class HomeSectionItem<T> implements ViewBinder {
    public T item;
    public T data;
    public T model;
    public T film;
    public T content;
    private ChannelAdapter adapter;

    public HomeSectionItem(T item) {
        this.item = item;
        this.data = item;
        this.model = item;
        this.film = item;
        this.content = item;
    }

    public T getData() {
        return item;
    }

    /**
     * The adapter that bound this section last, or null before the first bind.
     */
    public ChannelAdapter getAdapter() {
        return adapter;
    }

    void setAdapter(ChannelAdapter adapter) {
        this.adapter = adapter;
    }
}
