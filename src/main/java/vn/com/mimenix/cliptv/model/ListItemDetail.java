package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBindable;
import com.adapter.multiple.viewtype.binder.ViewBinder;

import java.io.Serializable;

import vn.com.mimenix.cliptv.viewholder.ItemListDetailViewHoder;

/**
 * One item of a curated list: the content it opens (id, type) and its tile (title, thumb,
 * duration in seconds).
 */
public class ListItemDetail implements ViewBindable, Serializable {

    private int id;
    private Type type;
    private String title;
    private String thumb;
    private long duration;

    public int getId() {
        return id;
    }

    public Type getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public ViewBinder getViewBinder() {
        return new ItemListDetailViewHoder(this);
    }
}
