/*
 * Describes one favorites entry or section: title, topic id, url, suggestion topic, a progress-bar
 * int and a list of HomeObject children, and it is Serializable so it can be passed whole.
 * getViewBinder picks a view holder from image_display_type first and Type second. setTypeScreen
 * pushes a display type down to every child. No field is validated; each accessor reads or writes
 * its field directly.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.io.Serializable;
import java.util.List;

import vn.com.mimenix.cliptv.viewholder.FavoriteFilmViewHolder;
import vn.com.mimenix.cliptv.viewholder.ItemListFavorite;
import vn.com.mimenix.cliptv.viewholder.ItemListFavoriteDetail;
import vn.com.mimenix.cliptv.viewholder.LanscapeFavoriteChanelViewHolder;

public class FavoriteObject implements ViewBindable, Serializable {
    private String title;

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getSuggest_for_topic() {
        return suggest_for_topic;
    }

    public void setSuggest_for_topic(String suggest_for_topic) {
        this.suggest_for_topic = suggest_for_topic;
    }

    public List<HomeObject> getLists() {
        return lists;
    }

    public void setLists(List<HomeObject> lists) {
        this.lists = lists;
    }

    private List<HomeObject> lists;

    private String topic_id;
    /**
     * Stored as an int and only passed through its accessors; no value of it is interpreted in
     * this class.
     */
    private int need_progress_bar;

    public void setImage_display_type(ImageDisplayType image_display_type) {
        this.image_display_type = image_display_type;
    }

    public ImageDisplayType getImage_display_type() {
        return image_display_type;
    }

    private ImageDisplayType image_display_type;

    private String suggest_for_topic;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    private Type type;

    @Override
    public ViewBinder getViewBinder() {
        if (image_display_type == ImageDisplayType.IMAGE_FAVORITE) {
            if (getType() == Type.LIVE_CHANNEL) {
                return new LanscapeFavoriteChanelViewHolder(this);
            } else if (getType() == Type.FILM) {
                return new FavoriteFilmViewHolder(this);
            }
            return new ItemListFavorite(this);

        } else if (image_display_type == ImageDisplayType.IMAGE_LIST_FAVORITE_DETAIL) {
            return new ItemListFavoriteDetail(this);
        }
        return new ItemListFavorite(this);
    }

    public void setNeed_progress_bar(int need_progress_bar) {
        this.need_progress_bar = need_progress_bar;
    }

    public int getNeed_progress_bar() {

        return need_progress_bar;
    }

    /**
     * Requires lists to be set, since getLists() is dereferenced on every pass; an empty list
     * changes nothing. Only the children are updated, and this object's own image_display_type is
     * left as it was.
     */
    public void setTypeScreen(ImageDisplayType imageDisplayType) {
        for (int i = 0; i < getLists().size(); i++) {
            getLists().get(i).setTypeScreen(imageDisplayType);
        }
    }
}
