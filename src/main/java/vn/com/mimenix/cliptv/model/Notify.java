/*
 * Models one notification, with its id, read flag, title, description and creation time, and binds
 * it to the notification menu row view holder.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.io.Serializable;

import vn.com.mimenix.cliptv.notify.viewholder.ItemNotifiMenuViewHolder;

public class Notify implements Serializable, ViewBindable {
    private int id;
    /**
     * Read state kept as an int. Nothing here turns it into a boolean, so callers compare the
     * value themselves.
     */
    private int is_read;
    private String title;
    private String description;
    private String created_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    /**
     * Returns a new ItemNotifiMenuViewHolder on each call, whatever the read flag holds.
     */
    @Override
    public ViewBinder getViewBinder() {
        return new ItemNotifiMenuViewHolder(this);
    }
}
