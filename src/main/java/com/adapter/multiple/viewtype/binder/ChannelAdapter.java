package com.adapter.multiple.viewtype.binder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * One adapter for every list: each item is a ViewBinder or a ViewBindable that gives one. The
 * binder's layout is the view type; the binder made for an item is kept, so a section can be
 * reached again with getViewHolder. Items whose binder is null are not added.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    private final List<Object> items = new ArrayList<>();
    private final Map<Object, ViewBinder> binders = new IdentityHashMap<>();
    private final SparseArray<ViewBinder> viewTypes = new SparseArray<>();

    public ChannelAdapter() {
    }

    private ViewBinder binderOf(Object item) {
        if (item instanceof ViewBinder) {
            return (ViewBinder) item;
        }
        ViewBinder binder = binders.get(item);
        if (binder == null && item instanceof ViewBindable) {
            binder = ((ViewBindable) item).getViewBinder();
            if (binder != null) {
                binders.put(item, binder);
            }
        }
        return binder;
    }

    private int append(int index, Collection<?> list) {
        int added = 0;
        if (list == null) {
            return 0;
        }
        for (Object item : list) {
            if (item != null && binderOf(item) != null) {
                items.add(index + added, item);
                added++;
            }
        }
        return added;
    }

    // ------------------------------------------------------------------ content

    public void setItems(List<?> list) {
        items.clear();
        binders.clear();
        append(0, list);
        notifyDataSetChanged();
    }

    public void setData(List<?> list) {
        setItems(list);
    }

    public void setData(List<?> list, boolean notify) {
        items.clear();
        binders.clear();
        append(0, list);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void addItems(List<?> list) {
        addItems(list, true);
    }

    public void addItems(List<?> list, boolean notify) {
        int start = items.size();
        int added = append(start, list);
        if (notify && added > 0) {
            notifyItemRangeInserted(start, added);
        }
    }

    public void addData(List<?> list) {
        addItems(list);
    }

    public void addAll(Collection<?> list) {
        int start = items.size();
        int added = append(start, list);
        if (added > 0) {
            notifyItemRangeInserted(start, added);
        }
    }

    public void addItem(Object item) {
        if (item != null && binderOf(item) != null) {
            items.add(item);
            notifyItemInserted(items.size() - 1);
        }
    }

    /**
     * Inserts the item at the position (or at the end when the position is past it).
     */
    public void addItem(Object item, int position) {
        if (item != null && binderOf(item) != null) {
            position = Math.max(0, Math.min(position, items.size()));
            items.add(position, item);
            notifyItemInserted(position);
        }
    }

    public void removeItem(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        binders.remove(items.remove(position));
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size() - position);
    }

    public void removeAt(int position) {
        removeItem(position);
    }

    /**
     * Removes every item from the given position to the end.
     */
    public void removeFrom(int position) {
        int count = items.size() - position;
        if (position < 0 || count <= 0) {
            return;
        }
        while (items.size() > position) {
            binders.remove(items.remove(items.size() - 1));
        }
        notifyItemRangeRemoved(position, count);
    }

    public void clear() {
        items.clear();
        binders.clear();
        notifyDataSetChanged();
    }

    public void clearItems() {
        clear();
    }

    /**
     * The item at the position as it was added (a model, or a binder added directly).
     */
    @SuppressWarnings("unchecked")
    public <T> T getItem(int position) {
        return (T) items.get(position);
    }

    /**
     * The live list of items: changes made to it show after a notify call.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getItems() {
        return (List<T>) items;
    }

    /**
     * The binder that shows the item at the position.
     */
    public ViewBinder getViewHolder(int position) {
        return binderOf(items.get(position));
    }

    /**
     * The binders of all items, in order.
     */
    public List<ViewBinder> getViewHolders() {
        List<ViewBinder> list = new ArrayList<>();
        for (Object item : items) {
            list.add(binderOf(item));
        }
        return list;
    }

    public int getDataSize() {
        return items.size();
    }

    // ------------------------------------------------------------------ RecyclerView.Adapter

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ViewBinder binder = getViewHolder(position);
        int layout = binder.getLayoutResource();
        viewTypes.put(layout, binder);
        return layout;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return viewTypes.get(viewType).newHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ViewBinder binder = getViewHolder(position);
        if (binder instanceof HomeSectionItem) {
            ((HomeSectionItem<?>) binder).setAdapter(this);
        }
        binder.bindViewHolder(holder, position);
    }
}
