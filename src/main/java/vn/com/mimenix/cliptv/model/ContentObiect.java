/*
 * ContentObiect is a home-screen content record that carries item fields, such as titles, thumb,
 * url and start and end times and timestamps, alongside nested HomeObject lists and slideshow
 * items for whole rows. Most members are plain accessors, and the logic sits in three places.
 * getViewBinder picks a slide or a landscape holder from image_display_type. getLists lazily
 * replaces a null list with an empty one. isShowProgress turns the int need_progress_bar into a
 * boolean. The class is Serializable, which also requires its nested objects to be serializable
 * when it is written.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.model.homeoldos.LanscapeFilmSubHomeOldOsViewHolder;
import vn.com.mimenix.cliptv.model.homeoldos.SlideHomeOldOsViewHolder;

public class ContentObiect implements Serializable, ViewBindable {

    private String day;
    private String description;
    /**
     * duration, start_time and end_time are Strings, while the timestamps next to them are longs,
     * and nothing here keeps the text and numeric forms in step.
     */
    private String duration;
    private String end_time;
    private long end_timestamp;
    private List<SlideShow> homeSlide;
    private int id;
    private int is_recorded;
    private int is_series;
    private List<HomeObject> lists;
    private int live_channel_id;
    private String live_channel_name;
    private int need_progress_bar;
    /**
     * Starts as an empty string rather than null, so getParentTitle returns "" until a setter
     * gives it a value; calling setParentTitle(null) ends that guarantee.
     */
    private String parentTitle = "";
    private PosStore posStore;
    /**
     * Typed as HomeRowObject.RowType, not the RowType enum nested in this class; they are distinct
     * types and their values cannot be swapped.
     */
    private HomeRowObject.RowType rowType;
    private String start_time;
    private long start_timestamp;
    private Suggest suggest;
    private String suggest_for_topic;
    private int support_record;
    private String thumb;
    private String title;
    private String titleHomeObject;
    private String title_english;
    private String topic_id;
    /**
     * Separate from image_display_type. getViewBinder reads only image_display_type, so setting
     * typeScreen does not change which holder is chosen.
     */
    private ImageDisplayType typeScreen;
    private String url;

    private Suggest parent;

    /**
     * With the IMAGE_LANDSCAPE default, an object built without setImage_display_type binds as a
     * landscape item.
     */
    private ImageDisplayType image_display_type = ImageDisplayType.IMAGE_LANDSCAPE;

    private Type type;
    /**
     * isCreatAdapter starts true and isListFavoriteItem starts false; isOldVersion has no
     * initializer and is false by Java default.
     */
    private boolean isCreatAdapter = true;
    private boolean isListFavoriteItem = false;
    private boolean isOldVersion;

    public String getDay() {
        return day;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getEnd_time() {
        return end_time;
    }

    public long getEnd_timestamp() {
        return end_timestamp;
    }

    public List<SlideShow> getHomeSlide() {
        return homeSlide;
    }

    public int getId() {
        return id;
    }

    public ImageDisplayType getImage_display_type() {
        return image_display_type;
    }

    public boolean getIsListFavoriteItem() {
        return isListFavoriteItem;
    }

    public int getIs_recorded() {
        return is_recorded;
    }

    public int getIs_series() {
        return is_series;
    }

    /**
     * Creates and stores an empty list on first access, so the result is never null and anything
     * added to it stays in this object. setLists(null) brings back the null state only until the
     * next get.
     */
    public List<HomeObject> getLists() {
        if (lists == null) {
            lists = new ArrayList<>();
        }
        return lists;
    }

    public int getLive_channel_id() {
        return live_channel_id;
    }

    public String getLive_channel_name() {
        return live_channel_name;
    }

    public int getNeed_progress_bar() {
        return need_progress_bar;
    }

    public Suggest getParent() {
        return parent;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public PosStore getPosStore() {
        return posStore;
    }

    public HomeRowObject.RowType getRowType() {
        return rowType;
    }

    public String getStart_time() {
        return start_time;
    }

    public long getStart_timestamp() {
        return start_timestamp;
    }

    public Suggest getSuggest() {
        return suggest;
    }

    public String getSuggest_for_topic() {
        return suggest_for_topic;
    }

    public int getSupport_record() {
        return support_record;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleHomeObject() {
        return titleHomeObject;
    }

    public String getTitle_english() {
        return title_english;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public Type getType() {
        return type;
    }

    public ImageDisplayType getTypeScreen() {
        return typeScreen;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only IMAGE_WITH_SLIDE gives a SlideHomeOldOsViewHolder. Any other display type, including
     * null after setImage_display_type(null), falls to the landscape holder, and a new holder is
     * created on each call.
     */
    @Override
    public ViewBinder getViewBinder() {
        if (image_display_type == ImageDisplayType.IMAGE_WITH_SLIDE) {
            return new SlideHomeOldOsViewHolder(this);
        } else {
            return new LanscapeFilmSubHomeOldOsViewHolder(this);
        }
    }

    public boolean isCreatAdapter() {
        return isCreatAdapter;
    }

    public boolean isOldVersion() {
        return isOldVersion;
    }

    /**
     * Only the value 1 counts as true; 0, 2 or -1 all return false.
     */
    public boolean isShowProgress() {
        return need_progress_bar == 1;
    }

    public void setCreatAdapter(boolean creatAdapter) {
        isCreatAdapter = creatAdapter;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setEnd_timestamp(long end_timestamp) {
        this.end_timestamp = end_timestamp;
    }

    public void setHomeSlide(List<SlideShow> homeSlide) {
        this.homeSlide = homeSlide;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_display_type(ImageDisplayType image_display_type) {
        this.image_display_type = image_display_type;
    }

    public void setIsListFavoriteItem(boolean listFavoriteItem) {
        isListFavoriteItem = listFavoriteItem;
    }

    public void setIs_recorded(int is_recorded) {
        this.is_recorded = is_recorded;
    }

    public void setIs_series(int is_series) {
        this.is_series = is_series;
    }

    public void setLists(List<HomeObject> lists) {
        this.lists = lists;
    }

    public void setLive_channel_id(int live_channel_id) {
        this.live_channel_id = live_channel_id;
    }

    public void setLive_channel_name(String live_channel_name) {
        this.live_channel_name = live_channel_name;
    }

    public void setNeed_progress_bar(int need_progress_bar) {
        this.need_progress_bar = need_progress_bar;
    }

    public void setOldVersion(boolean oldVersion) {
        isOldVersion = oldVersion;
    }

    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    public void setPosStore(PosStore posStore) {
        this.posStore = posStore;
    }

    public void setRowType(HomeRowObject.RowType rowType) {
        this.rowType = rowType;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStart_timestamp(long start_timestamp) {
        this.start_timestamp = start_timestamp;
    }

    public void setSuggest(Suggest suggest) {
        this.suggest = suggest;
    }

    public void setSuggest_for_topic(String suggest_for_topic) {
        this.suggest_for_topic = suggest_for_topic;
    }

    public void setSupport_record(int support_record) {
        this.support_record = support_record;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleHomeObject(String titleHomeObject) {
        this.titleHomeObject = titleHomeObject;
    }

    public void setTitle_english(String title_english) {
        this.title_english = title_english;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setTypeScreen(ImageDisplayType typeScreen) {
        this.typeScreen = typeScreen;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * This nested enum is distinct from HomeRowObject.RowType, so its values cannot be stored in
     * the rowType field.
     */
    public enum RowType {
        RECOMMENT,
        TOPOIC,
        SINGLE_FILM,
        SERIES_FILM
    }
}
