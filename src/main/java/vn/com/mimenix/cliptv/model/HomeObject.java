/*
 * Models one item inside a home-screen row and picks the view holder that renders it. Plain
 * getters and setters carry the item's content fields. Three fields steer rendering: the
 * favorite-list flag, the screen type and the content type. getViewBinder reads them in that
 * priority on every call and returns a new binder wrapping this object, so they must be set before
 * an adapter asks for a binder. HomeRowObject.setTypeScreen writes the screen type onto each item
 * of a row.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.io.Serializable;

import vn.com.mimenix.cliptv.home.viewholder.LanscapeChanelHomeViewHolder;
import vn.com.mimenix.cliptv.home.viewholder.LanscapeFilmSubHomeViewHolder;
import vn.com.mimenix.cliptv.home.viewholder.LanscapeLiveChanelScheduleHomeViewHolder;
import vn.com.mimenix.cliptv.model.viewholder.FavoriteItemLanscapeChanelViewHolder;
import vn.com.mimenix.cliptv.model.viewholder.FavoriteItemLanscapeFilmSubViewHolder;
import vn.com.mimenix.cliptv.model.viewholder.FavoriteItemLanscapeScheduleViewHolder;
import vn.com.mimenix.cliptv.model.viewholder.FavoriteItemPortraitFilmsSubViewholder;
import vn.com.mimenix.cliptv.model.viewholder.LanscapeFilmSubViewHolder;
import vn.com.mimenix.cliptv.model.viewholder.PortraitFilmsSubViewholder;
import vn.com.mimenix.cliptv.viewholder.CollectionItemViewHolder;
import vn.com.mimenix.cliptv.viewholder.LanscapeChanelFavoriteViewHolder;
import vn.com.mimenix.cliptv.viewholder.LanscapeLiveChanelScheduleViewHolder;

public class HomeObject implements Serializable, ViewBindable {
    private int id;
    private String title;
    private String start_time;
    private String end_time;
    private long start_timestamp;
    private long end_timestamp;
    private String thumb;
    private String duration;
    private String description;
    private int is_series;
    private int support_record;
    private int is_recorded;
    private String title_english;
    private String day;
    private int live_channel_id;
    /**
     * Starts as an empty string, unlike the other String fields, which stay null until they are
     * set.
     */
    private String parentTitle = "";
    private String live_channel_name;
    private Suggest suggest;
    /**
     * Content type, compared with == in getViewBinder. A null value matches no test and falls into
     * the final else branches, which give the film binders, instead of throwing.
     */
    private Type type;
    /**
     * Screen type read by getViewBinder. Null never matches an == test, so an item with no screen
     * type ends on the portrait binders unless it is a collection outside the favorite list.
     */
    private ImageDisplayType typeScreen;
    /**
     * Defaults to false, so items use the regular binders unless setIsListFavoriteItem(true) is
     * called. When true, this flag is checked before the recycler-view screen type and wins over
     * it.
     */
    private boolean isListFavoriteItem = false;
    private HomeRowObject.RowType rowType;
    private Suggest parent;

    public Suggest getParent() {
        return parent;
    }

    public HomeRowObject.RowType getRowType() {
        return rowType;
    }

    public void setRowType(HomeRowObject.RowType rowType) {
        this.rowType = rowType;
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

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public long getStart_timestamp() {
        return start_timestamp;
    }

    public void setStart_timestamp(long start_timestamp) {
        this.start_timestamp = start_timestamp;
    }

    public long getEnd_timestamp() {
        return end_timestamp;
    }

    public void setEnd_timestamp(long end_timestamp) {
        this.end_timestamp = end_timestamp;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIs_series() {
        return is_series;
    }

    public void setIs_series(int is_series) {
        this.is_series = is_series;
    }

    public int getSupport_record() {
        return support_record;
    }

    public void setSupport_record(int support_record) {
        this.support_record = support_record;
    }

    public int getIs_recorded() {
        return is_recorded;
    }

    public void setIs_recorded(int is_recorded) {
        this.is_recorded = is_recorded;
    }

    public String getTitle_english() {
        return title_english;
    }

    public void setTitle_english(String title_english) {
        this.title_english = title_english;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getLive_channel_id() {
        return live_channel_id;
    }

    public void setLive_channel_id(int live_channel_id) {
        this.live_channel_id = live_channel_id;
    }

    public String getLive_channel_name() {
        return live_channel_name;
    }

    public void setLive_channel_name(String live_channel_name) {
        this.live_channel_name = live_channel_name;
    }

    public Suggest getSuggest() {
        return suggest;
    }

    public void setSuggest(Suggest suggest) {
        this.suggest = suggest;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public ImageDisplayType getTypeScreen() {
        return typeScreen;
    }

    public void setTypeScreen(ImageDisplayType typeScreen) {
        this.typeScreen = typeScreen;
    }

    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public boolean getIsListFavoriteItem() {
        return isListFavoriteItem;
    }

    public void setIsListFavoriteItem(boolean mIsListFavoriteItem) {
        this.isListFavoriteItem = mIsListFavoriteItem;
    }

    /**
     * Builds a new binder on each call and caches nothing. Changing the flag, screen type or
     * content type afterwards changes the binder returned on the next call.
     */
    @Override
    public ViewBinder getViewBinder() {
        // First branch covers favorite-list items. In landscape, collections, channels and
        // schedules get their own binders, and every other type gets the landscape favorite film
        // binder. Any other screen type, null included, gets the portrait favorite binder whatever
        // the content type.
        if (getIsListFavoriteItem()) {
            if (typeScreen == ImageDisplayType.IMAGE_LANDSCAPE) {
                if (getType() == Type.COLLECTION) {
                    return new CollectionItemViewHolder(this);
                } else if (getType() == Type.LIVE_CHANNEL) {
                    return new FavoriteItemLanscapeChanelViewHolder(this);
                } else if (getType() == Type.LIVE_CHANNEL_SCHEDULE) {
                    return new FavoriteItemLanscapeScheduleViewHolder(this);
                } else {
                    return new FavoriteItemLanscapeFilmSubViewHolder(this);
                }
            } else {
                return new FavoriteItemPortraitFilmsSubViewholder(this);
            }
        } else if (typeScreen == ImageDisplayType.ITEM_FAVORITE_VIEW_HOLDER_RECYCLE_VIEW) {
            if (getType() == Type.LIVE_CHANNEL) {
                return new LanscapeChanelFavoriteViewHolder(this);
            } else if (getType() == Type.LIVE_CHANNEL_SCHEDULE) {
                return new LanscapeLiveChanelScheduleViewHolder(this);
            } else {
                return new LanscapeFilmSubViewHolder(this);
            }
        } else {
            // Collections are tested before the screen type, so a COLLECTION item gets
            // CollectionItemViewHolder whether it is landscape or portrait. Example: with the flag
            // false, typeScreen IMAGE_LANDSCAPE and type LIVE_CHANNEL_SCHEDULE, the call passes
            // the recycler-view and collection tests and returns
            // LanscapeLiveChanelScheduleHomeViewHolder.
            if (getType() == Type.COLLECTION) {
                return new CollectionItemViewHolder(this);
            } else if (typeScreen == ImageDisplayType.IMAGE_LANDSCAPE) {
                if (getType() == Type.LIVE_CHANNEL) {
                    return new LanscapeChanelHomeViewHolder(this);
                } else if (getType() == Type.LIVE_CHANNEL_SCHEDULE) {
                    return new LanscapeLiveChanelScheduleHomeViewHolder(this);
                } else {
                    return new LanscapeFilmSubHomeViewHolder(this);
                }
            } else {
                return new PortraitFilmsSubViewholder(this);
            }
        }
    }
}
