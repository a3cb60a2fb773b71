/*
 * An ArrayAdapter for ContentItem rows in which each item picks its own layout and view holder by
 * view type. getView inflates a new row when the recycled view was built for a different type, and
 * tracks each row's type in a weak map. It then binds the item and, when a click listener is set,
 * installs an ItemClickHandler.
 */
package vn.com.mimenix.projectbase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import vn.com.mimenix.projectbase.list.ListAdapter;
import vn.com.mimenix.projectbase.model.ContentItem;

public class ListViewAdapterLoadMoreRebuild<T extends ContentItem> extends ArrayAdapter<T> {
    ListAdapter.OnItemClickListener itemClickListener;
    /**
     * Keyed weakly by row view, so entries vanish when their view is collected; a missing entry
     * forces a fresh inflate.
     */
    private final Map<View, Object> rowViewTypes = new WeakHashMap<>();

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        T item = getItem(position);
        final ItemViewHolder holder;
        if (view == null || !Objects.equals(rowViewTypes.get(view), item.getViewType())) {
            view = LayoutInflater.from(getContext()).inflate(
                    item.getItemLayoutId(item.getViewType()),
                    parent, false);
            // The layout root is passed as a ViewGroup, so every item layout needs a ViewGroup at
            // its root.
            holder = item.getViewItemViewHolder(item.getViewType(), (ViewGroup) view);
            view.setTag(holder);
            rowViewTypes.put(view, item.getViewType());
        } else {
            // Recycled views keep their holder as is, since the view's layout matches
            // this item's view type.
            holder = (ItemViewHolder) view.getTag();
        }
        holder.bind(item);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new ItemClickHandler(this, holder, position));
        }
        return view;
    }

    protected ListViewAdapterLoadMoreRebuild(Context context) {
        // Resource 0 is passed because getView inflates the rows itself.
        super(context, 0);
    }
}
