/*
 * Holds one viewing-history entry (id, titles, thumbnail, duration, parent and content type) and
 * provides a list binder for it. Only the FRAGMENT_WATCHED_HISTORY display type maps to
 * ItemWatchedHistory. getViewBinder returns null for the other display types and when none is set,
 * so a list that renders these entries through their binders needs disPlayType set to that value.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.io.Serializable;

import vn.com.mimenix.cliptv.viewholder.ItemWatchedHistory;

public class WatchedHistory implements ViewBindable, Serializable, Cloneable {
    private int id;
    private String title;
    private String title_display;
    private String thumb;
    private Type type;
    private long duration;
    private Parent parent;
    /**
     * Read by getViewBinder to decide whether this entry has a row view at all; it starts as null
     * until setDisPlayType is called.
     */
    private WatchedHistory.TypeHistory disPlayType;

    public TypeHistory getDisPlayType() {
        return disPlayType;
    }

    public void setDisPlayType(TypeHistory disPlayType) {
        this.disPlayType = disPlayType;
    }

    public Parent getParent() {
        return parent;
    }

    public void setParent(Parent parent) {
        this.parent = parent;
    }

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

    public String getTitle_display() {
        return title_display;
    }

    public void setTitle_display(String title_display) {
        this.title_display = title_display;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }


    /**
     * Display contexts for a history entry. Of the three values, only FRAGMENT_WATCHED_HISTORY is
     * mapped to a view in this class.
     */
    public enum TypeHistory{
        CLIP_RELATE,
        CLIP_RELATE_PLAY_COMPLETED,
        FRAGMENT_WATCHED_HISTORY
    }

    @Override
    public ViewBinder getViewBinder() {
        if (disPlayType == TypeHistory.FRAGMENT_WATCHED_HISTORY){
            return new ItemWatchedHistory(this);
        }
        return null;
    }
}
