/*
 * Item model that implements ViewBindable, so it hands out its own ViewBinder through
 * getViewBinder. Which view holder is built depends first on the package-level Type, where
 * COLLECTION wins outright, and then on the DisplayType held in image_display_type. It also
 * carries stream url, record, favourite and share fields, a logo kept in thumb_logo and an
 * optional homeSlide list.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.io.Serializable;
import java.util.List;

import vn.com.mimenix.cliptv.viewholder.ChannelFavouriteItemView;
import vn.com.mimenix.cliptv.viewholder.ChannelFavouriteItemViewTablet;
import vn.com.mimenix.cliptv.viewholder.ItemOfCategoryViewHolder;
import vn.com.mimenix.cliptv.viewholder.ItemPortraitOfCategoryViewHolder;
import vn.com.mimenix.cliptv.viewholder.ListCollectionItemViewHolder;
import vn.com.mimenix.cliptv.viewholder.SlideShowViewHolder;

public class Channel implements ViewBindable, Serializable {

    /**
     * Only FAVOURITE_CHANNEL, FAVOURITE_CHANNEL_TABLET, THUMB_PORTRAIT and IMAGE_WITH_SLIDE get
     * their own holder in getViewBinder; the other constants share the default one.
     */
    public enum DisplayType{
        LOGGED_CHANNEL,
        ALL_CHANNEL_ITEM, FAVOURITE_CHANNEL,
        THUMB_PORTRAIT,
        IMAGE_WITH_SLIDE,
        FAVOURITE_CHANNEL_TABLET,
        IMAGE_LANDSCAPE,

    }
    private int id;
    private String title;
    private String name;
    private String duration;
    private int is_favorite;
    private int is_recorded;
    private int is_series;
    private String description;

    private String thumb;
    private int viewId;
    private String share_link;

    public int getIs_series() {
        return is_series;
    }

    public void setIs_series(int is_series) {
        this.is_series = is_series;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public List<SlideShow> getHomeSlide() {
        return homeSlide;
    }

    public void setHomeSlide(List<SlideShow> homeSlide) {
        this.homeSlide = homeSlide;
    }

    /**
     * Backs getDisPlayType and setDisPlayType despite the different name; when it is null the item
     * gets the default holder, unless its type is COLLECTION.
     */
    private Channel.DisplayType image_display_type;
    private List<SlideShow> homeSlide;

    private String thumb_logo;
    private int owner_id;
    private int support_record;
    private int position;
    private long timeStamp;

    private String streaming_url;
    private String control_key_code;
    private String titleMenuTab;
    /**
     * Resolves to the package-level Type, not Card.Type, and getViewBinder compares it with
     * Type.COLLECTION.
     */
    private Type type;
    private int menuId;
    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getTitleMenuTab() {
        return titleMenuTab;
    }

    public void setTitleMenuTab(String titleMenuTab) {
        this.titleMenuTab = titleMenuTab;
    }

    /**
     * Returns the same is_favorite int as getIs_favorite; it is a flag held as an int, not a
     * boolean.
     */
    public int is_favorite() {
        return is_favorite;
    }

    public String getControl_key_code() {
        return control_key_code;
    }

    public void setControl_key_code(String control_key_code) {
        this.control_key_code = control_key_code;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getStreaming_url() {
        return streaming_url;
    }

    public void setStreaming_url(String streaming_url) {
        this.streaming_url = streaming_url;
    }

    public int getIs_recorded() {
        return is_recorded;
    }

    public void setIs_recorded(int is_recorded) {
        this.is_recorded = is_recorded;
    }

    public int getSupport_record() {
        return support_record;
    }

    public void setSupport_record(int support_record) {
        this.support_record = support_record;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public DisplayType getDisPlayType() {
        return image_display_type;
    }

    public void setDisPlayType(DisplayType disPlayType) {
        this.image_display_type = disPlayType;
    }
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * The logo accessors map onto thumb_logo, which is kept separate from thumb.
     */
    public String getLogo() {
        return thumb_logo;
    }

    public void setLogo(String logo) {
        this.thumb_logo = logo;
    }

    public int getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(int owner_id) {
        this.owner_id = owner_id;
    }

    /**
     * Builds a new binder on every call and passes it this item. The checks run in order and the
     * first match returns; the == comparisons do not throw when a value is null.
     */
    @Override
    public ViewBinder getViewBinder() {
        // Checked before any display type, so a COLLECTION item gets ListCollectionItemViewHolder
        // whatever its DisplayType; for example COLLECTION with FAVOURITE_CHANNEL still gives the
        // collection holder.
        if(Type.COLLECTION==getType()) return new ListCollectionItemViewHolder(Channel.this);


        if (getDisPlayType()== Channel.DisplayType.FAVOURITE_CHANNEL)
            return new ChannelFavouriteItemView(this);
        if (getDisPlayType()== Channel.DisplayType.FAVOURITE_CHANNEL_TABLET)
            return new ChannelFavouriteItemViewTablet(this);
        if (getDisPlayType()== Channel.DisplayType.THUMB_PORTRAIT)
            return new ItemPortraitOfCategoryViewHolder(this);
        if (getDisPlayType()== Channel.DisplayType.IMAGE_WITH_SLIDE)
            return new SlideShowViewHolder(this);
        // Reached for a null display type and for LOGGED_CHANNEL, ALL_CHANNEL_ITEM and
        // IMAGE_LANDSCAPE; for example, a non-COLLECTION item with IMAGE_LANDSCAPE gets
        // ItemOfCategoryViewHolder.
        return new ItemOfCategoryViewHolder(Channel.this);
    }
}
