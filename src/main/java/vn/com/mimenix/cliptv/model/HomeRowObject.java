/*
 * Models one home-screen row: a title, source fields, an optional slide list and the HomeObject
 * items it shows. getViewBinder picks the row binder from the row's display type. For landscape
 * rows it also looks at the type of the first item, so the item list should be filled before a
 * binder is requested. setTypeScreen leaves the row's own display type alone and copies the given
 * value onto each item, where HomeObject.getViewBinder reads it.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.model.viewholder.LanscapeHomeViewHolder;
import vn.com.mimenix.cliptv.model.viewholder.PortraitHomeViewHolder;
import vn.com.mimenix.cliptv.model.viewholder.SlideHomeViewHolder;
import vn.com.mimenix.cliptv.viewholder.CollectionHomeViewHolder;
import vn.com.mimenix.cliptv.viewholder.LanscapeChanelViewHolder;

public class HomeRowObject implements Serializable, ViewBindable {
    private String title;
    private String url;
    private String topic_id;
    private String suggest_for_topic;

    private PosStore posStore;
    private List<SlideShow> homeSlide;
    private List<HomeObject> lists;
    /**
     * Defaults to landscape. getViewBinder also treats null as landscape, so a row leaves the
     * landscape path only when it is set to another value.
     */
    private ImageDisplayType image_display_type = ImageDisplayType.IMAGE_LANDSCAPE;
    private boolean isCreatAdapter = true;
    private boolean is_television;
    private int need_progress_bar;
    private RowType rowType;

    public String getUrl() {
        return url;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public PosStore getPosStore() {
        return posStore;
    }

    public String getTitle() {
        return title;
    }

    public ImageDisplayType getImage_display_type() {
        return image_display_type;
    }

    public String getSuggest_for_topic() {
        return suggest_for_topic;
    }

    public List<SlideShow> getHomeSlide() {
        return homeSlide;
    }

    public int getNeed_progress_bar() {
        return need_progress_bar;
    }

    /**
     * On the first call with no list set, creates an empty list and keeps it. Callers never get
     * null, and items added to the returned list stay in the row.
     */
    public List<HomeObject> getLists() {
        if (lists == null)
            lists = new ArrayList<>();
        return lists;
    }

    @Override
    public ViewBinder getViewBinder() {
        if (image_display_type == null || image_display_type == ImageDisplayType.IMAGE_LANDSCAPE) {

            List<HomeObject> ds = getLists();
            // Only the first item decides. A row led by LIVE_CHANNEL gets the channel binder and
            // one led by COLLECTION gets the collection binder, whatever the later items are. An
            // empty row, or one led by any other type, gets LanscapeHomeViewHolder.
            if (ds.size() != 0) {
                if (ds.get(0).getType() == Type.LIVE_CHANNEL) {
                    return new LanscapeChanelViewHolder(this);
                } else if (ds.get(0).getType() == Type.COLLECTION) {
                    return new CollectionHomeViewHolder(this);
                }
            }
            return new LanscapeHomeViewHolder(this);
        } else if (image_display_type == ImageDisplayType.IMAGE_WITH_SLIDE) {
            return new SlideHomeViewHolder(this);
        } else {
            return new PortraitHomeViewHolder(this);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setPosStore(PosStore posStore) {
        this.posStore = posStore;
    }

    public void setImage_display_type(ImageDisplayType image_display_type) {
        this.image_display_type = image_display_type;
    }

    public void setHomeSlide(List<SlideShow> homeSlide) {
        this.homeSlide = homeSlide;
    }

    public void setSuggest_for_topic(String suggest_for_topic) {
        this.suggest_for_topic = suggest_for_topic;
    }

    public void setNeed_progress_bar(int need_progress_bar) {
        this.need_progress_bar = need_progress_bar;
    }

    /**
     * Reads the items through getLists, so a null list is first replaced by an empty one and the
     * loop then does nothing. The row's own image_display_type is never changed here.
     */
    public void setTypeScreen(ImageDisplayType type) {
        for (int i = 0; i < getLists().size(); i++) {
            getLists().get(i).setTypeScreen(type);
        }
    }

    public void setLists(List<HomeObject> appSuggestsListObj) {
        this.lists = appSuggestsListObj;
    }

    public boolean isCreatAdapter() {
        return isCreatAdapter;
    }

    public void setCreatAdapter(boolean creatAdapter) {
        isCreatAdapter = creatAdapter;
    }

    /**
     * True only when need_progress_bar is exactly 1; 0 or any other value gives false.
     */
    public boolean isShowProgress() {
        return need_progress_bar == 1;
    }

    public boolean isTelevision() {
        return is_television;
    }

    public void setIsTelevision(boolean is_television) {
        this.is_television = is_television;
    }

    public RowType getRowType() {
        return rowType;
    }

    public void setRowType(RowType rowType) {
        this.rowType = rowType;
    }

    /**
     * Row category stored through setRowType; no logic in this class reads it.
     */
    public enum RowType {
        RECOMMENT,
        TOPOIC,
        SINGLE_FILM,
        SERIES_FILM
    }
}
