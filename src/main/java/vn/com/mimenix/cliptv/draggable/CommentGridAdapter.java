/*
 * Shows each list item as one line of text, using the stock simple_list_item_1 layout. A Film or
 * Program shows its title, and any other item shows String.valueOf of itself. Views are recycled
 * through convertView.
 */
package vn.com.mimenix.cliptv.draggable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.model.Film;
import vn.com.mimenix.cliptv.model.Program;

/**
 * Grid of the items related to a comment, one title each.
 */
public class CommentGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<Object> items;
    private final boolean singleFilm;

    public CommentGridAdapter(Context context, List<Object> items) {
        this(context, items, false);
    }

    public CommentGridAdapter(Context context, List<Object> items, boolean singleFilm) {
        this.context = context;
        // A null list is replaced by an empty one, so getCount returns 0 instead of failing.
        this.items = items == null ? new ArrayList<>() : items;
        this.singleFilm = singleFilm;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because the root of simple_list_item_1 is a TextView, and a recycled
        // convertView comes from this same layout.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        Object item = items.get(position);
        if (item instanceof Film) {
            view.setText(((Film) item).getTitle());
        } else if (item instanceof Program) {
            view.setText(((Program) item).getTitle());
        } else {
            // Any other object goes through String.valueOf, so a null entry shows the text "null".
            view.setText(String.valueOf(item));
        }
        return view;
    }
}
