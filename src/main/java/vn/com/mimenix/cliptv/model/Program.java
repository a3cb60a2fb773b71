/*
 * Models a program with its ids, several titles, image strings, seasons, director and actor lists,
 * a sub_mode list, and flags for favourite, my-list, trailer and watched state. Two enums drive
 * how it is shown: Type picks a thumbnail layout and ShowType picks a section kind. getViewBinder
 * combines them, checking Type first, to build the matching ViewBinder. UI state such as
 * selection, the selected season index and indexItemLoad sits in the same object as the data, so
 * whoever shows the object also updates it. Being Serializable, it can be passed whole as one
 * value.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.io.Serializable;
import java.util.List;

import vn.com.mimenix.cliptv.model.viewholder.ShowMayBeYouLikeItemView;
import vn.com.mimenix.cliptv.viewholder.ClipRelateITabLettemView;
import vn.com.mimenix.cliptv.viewholder.ClipRelateItemView;
import vn.com.mimenix.cliptv.viewholder.ContentShowDetailViewHolder;
import vn.com.mimenix.cliptv.viewholder.ItemDisplayAllSeasonShowViewHolder;
import vn.com.mimenix.cliptv.viewholder.MaybeYouLikeAdapter;

public class Program implements ViewBindable, Serializable {
    public List<Sub> getSub_mode() {
        return sub_mode;
    }
    public void setSub_mode(List<Sub> sub_mode) {
        this.sub_mode = sub_mode;
    }
    private String logo;
    private String brief;
    /**
     * The getter returns this same list object, so changes a caller makes to it show up in this
     * program.
     */
    private List<Sub> sub_mode;
    /**
     * Starts false; set through setSelected and read through isSelected, independent of
     * currentSeasonSelected.
     */
    private boolean isSelected = false;
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
    private String hd_mode;
    public String getHd_mode() {
        return hd_mode;
    }

    public void setHd_mode(String hd_mode) {
        this.hd_mode = hd_mode;
    }

    public String getLocalImageResource() {
        return localImageResource;
    }

    public void setLocalImageResource(String localImageResource) {
        this.localImageResource = localImageResource;
    }

    private String localImageResource;
    /**
     * Starts at 0 and is only stored and returned here; no method in this class moves it.
     */
    private int indexItemLoad = 0;

    public List<StubObject> getActor() {
        return actor;
    }

    public int getAge() {
        return age;
    }
    public String getBrief() {
        return brief;
    }

    public String getCover() {
        return cover;
    }

    public int getCurrentSeasonSelected() {
        return currentSeasonSelected;
    }

    public int getDefault_clip_id() {
        return default_clip_id;
    }

    public String getDescription() {
        return description;
    }

    public List<StubObject> getDirector() {
        return director;
    }

    public String getDuration() {
        return duration;
    }

    public int getHas_trailer() {
        return has_trailer;
    }

    public int getId() {
        return id;
    }

    public int getIndexItemLoad() {
        return indexItemLoad;
    }

    public int getIs_present() {
        return is_present;
    }


    public int getPosition() {
        return position;
    }


    public List<Season> getSeasonList() {
        return seasonList;
    }

    public int getSizeSeason() {
        return sizeSeason;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_english() {
        return title_english;
    }

    public String getTitle_original() {
        return title_original;
    }


    public void setActor(List<StubObject> actor) {
        this.actor = actor;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCurrentSeasonSelected(int currentSeasonSelected) {
        this.currentSeasonSelected = currentSeasonSelected;
    }

    public void setDefault_clip_id(int default_clip_id) {
        this.default_clip_id = default_clip_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirector(List<StubObject> director) {
        this.director = director;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setHas_trailer(int has_trailer) {
        this.has_trailer = has_trailer;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndexItemLoad(int indexItemLoad) {
        this.indexItemLoad = indexItemLoad;
    }

    public void setIs_present(int is_present) {
        this.is_present = is_present;
    }


    public void setPosition(int position) {
        this.position = position;
    }

    public void setSeasonList(List<Season> seasonList) {
        this.seasonList = seasonList;
    }

    public void setSizeSeason(int sizeSeason) {
        this.sizeSeason = sizeSeason;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_english(String title_english) {
        this.title_english = title_english;
    }

    public void setTitle_original(String title_original) {
        this.title_original = title_original;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public int is_favorite() {
        return is_favorite;
    }

    public int getFavourite() {
        return is_favorite;
    }

    public void setFavourite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    /**
     * Backs two accessor pairs, setIs_favorite/is_favorite and setFavourite/getFavourite, so a
     * value written through one pair is read back by the other.
     */
    private int is_favorite;

    public String getNation() {
        return nation;
    }

    public int getProduct_by_myself() {
        return product_by_myself;
    }

    public String getPublished_year() {
        return published_year;
    }


    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setProduct_by_myself(int product_by_myself) {
        this.product_by_myself = product_by_myself;
    }

    public void setPublished_year(String published_year) {
        this.published_year = published_year;
    }

    /**
     * Three thumbnail strings kept apart from thumb and cover; each has its own getter and setter,
     * and none falls back on another.
     */
    private String small_thumb_url;
    private String large_thumb_url;
    private String tv_thumb_url;
    private int trailer_id;
    /**
     * Kept as an int: setWatched stores exactly 1 or 0, while isWatched treats any non-zero value
     * as watched, so a loaded value such as 2 also reads true.
     */
    private int watched;
    private String nation;
    private int product_by_myself;
    private String published_year;

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    private String share;

    public void setSmall_thumb_url(String small_thumb_url) {
        this.small_thumb_url = small_thumb_url;
    }

    public void setLarge_thumb_url(String large_thumb_url) {
        this.large_thumb_url = large_thumb_url;
    }

    public void setTv_thumb_url(String tv_thumb_url) {
        this.tv_thumb_url = tv_thumb_url;
    }

    public String getSmall_thumb_url() {
        return small_thumb_url;
    }

    public String getLarge_thumb_url() {
        return large_thumb_url;
    }

    public String getTv_thumb_url() {
        return tv_thumb_url;
    }

    public void setTrailer_id(int trailer_id) {
        this.trailer_id = trailer_id;
    }

    public int getTrailer_id() {
        return trailer_id;
    }

    public void setIs_mylist(int is_mylist) {
        this.is_mylist = is_mylist;
    }

    public int getIs_mylist() {
        return is_mylist;
    }

    /**
     * is_mylist and is_present are plain int flags with no boolean helpers, so callers compare the
     * numbers themselves.
     */
    private int is_mylist;
    private int is_present;


    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }


    public void setWatched(boolean watched) {
        if(watched){
            this.watched=1;
        }else{
            this.watched=0;
        }
    }

    public boolean isWatched(){
        if(watched==0){
            return  false;
        }else{
            return  true;
        }
    }

    private int id;                 // id cua chuong trinh
    private int position;
    private ShowType showType;
    private String title;
    private String title_original;
    private String title_english;
    private String time;
    private String thumb;
    private String description;
    private String cover;
    private String duration;
    private int viewId;
    /**
     * seasonList and sizeSeason are set separately, and nothing here keeps sizeSeason equal to the
     * list's size.
     */
    private List<Season> seasonList;

    private List<StubObject> director;
    private List<StubObject> actor;

    /**
     * Falls back on title when title_display is null or empty, e.g. title_display "" with title
     * "Pilot" returns "Pilot"; only a non-empty title_display is returned as is.
     */
    public String getTitle_display() {
        if(title_display == null|| title_display.isEmpty()){
            return title;
        }
        return title_display;
    }

    public void setTitle_display(String title_display) {
        this.title_display = title_display;
    }

    private String title_display;

    private int currentSeasonSelected; // i.e 0 , 1 , 2, 3 ..
    private int sizeSeason;
    private int age;
    private int has_trailer;
    private int default_clip_id;

    public Suggest getSuggest() {
        return suggest;
    }

    public void setSuggest(Suggest suggest) {
        this.suggest = suggest;
    }

    private Suggest suggest;

    private Type type;

    public void setType(Type type) {
        this.type = type;
    }

    public int getViewId(){
        return viewId;
    }

    public void setViewId(int viewId){
        this.viewId=viewId;
    }

    public Type getType() {
        return type;
    }

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    public ShowType getShowType() {
        return showType;
    }

    /**
     * Layout kinds read by getViewBinder; only the two THUMB_LANSCAPE_WITH_TEXT_RIGHT variants map
     * straight to a binder, and the others leave the choice to showType.
     */
    public enum Type {
        THUMB_LANSCAPE, THUMB_PORTRAIT, THUMB_LANSCAPE_WITH_TEXT_RIGHT, CLIP,THUMB_LANSCAPE_WITH_TEXT_RIGHT_TABLET
    }

    /**
     * Section kinds checked by getViewBinder after type; HEADER, TEST_ENUM and SHOW get no binder.
     */
    public enum ShowType{
        HEADER,CONTENT,MAY_BE_YOU_LIKE,DISPLAY_ALL_SEASON_SHOW,MAY_BE_YOU_LIKE_WATCH_COMPLETE_SHOW,TEST_ENUM,SHOW
    }

    /**
     * Checks type first, so a THUMB_LANSCAPE_WITH_TEXT_RIGHT program gets a ClipRelateItemView
     * whatever its showType. Only when type matches neither text-right variant does showType
     * decide. For example, type CLIP with showType CONTENT yields a ContentShowDetailViewHolder,
     * while type CLIP with showType null, HEADER, TEST_ENUM or SHOW yields null, which callers
     * must handle. Each call builds a new binder bound to this instance.
     */
    @Override
    public ViewBinder getViewBinder() {
        if (type == Type.THUMB_LANSCAPE_WITH_TEXT_RIGHT) {
            return new ClipRelateItemView(this);
        }else if(type == Type.THUMB_LANSCAPE_WITH_TEXT_RIGHT_TABLET){
            return new ClipRelateITabLettemView(this);
        }else if(getShowType() != null  &&  getShowType() == ShowType.HEADER){
            return null ;
        }else if(getShowType() != null  &&  getShowType() == ShowType.CONTENT){
            return new ContentShowDetailViewHolder(this);
        }else if(getShowType() != null  &&  getShowType() == ShowType.MAY_BE_YOU_LIKE){
            return new ShowMayBeYouLikeItemView(this);
        }else if(getShowType() != null  &&  getShowType() == ShowType.DISPLAY_ALL_SEASON_SHOW){
            return new ItemDisplayAllSeasonShowViewHolder(this);
        }else if(getShowType() != null  &&  getShowType() == ShowType.MAY_BE_YOU_LIKE_WATCH_COMPLETE_SHOW){
            return new MaybeYouLikeAdapter(this);
        }
        return null;
    }
}
