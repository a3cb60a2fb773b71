/*
 * Carries one film or series entry and its metadata (titles, images, people, categories, seasons,
 * related films) and decides which adapter view holder shows it. getViewBinder reads typeView
 * first and falls back to is_series, so the same object can render as a suggestion tile, a
 * show-all cell, or a single or series content card, depending on which TypeShowView was set. Most
 * int fields are passed through untouched; only is_series and watched are interpreted here. clone
 * gives a shallow copy, so copies share every list and nested object.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.io.Serializable;
import java.util.List;

import vn.com.mimenix.cliptv.viewholder.ItemCanYouLikeSeriesFilmViewHolder;
import vn.com.mimenix.cliptv.viewholder.SeriesFilmContentViewHolder;
import vn.com.mimenix.cliptv.viewholder.ShowAllSectionItemSeriesFilm;
import vn.com.mimenix.cliptv.viewholder.SingleFilmContentViewHolder;
import vn.com.mimenix.cliptv.viewholder.FilmMaybeYouLikeItem;

public class Film extends ObjectID implements ViewBindable, Serializable, Cloneable {

    public int getIs_backstage() {
        return is_backstage;
    }

    public void setIs_backstage(int is_backstage) {
        this.is_backstage = is_backstage;
    }

    private int is_backstage;

    public List<Sub> getSub_mode() {
        return sub_mode;
    }

    public void setSub_mode(List<Sub> sub_mode) {
        this.sub_mode = sub_mode;
    }

    private List<Sub> sub_mode;

    public int getIs_present() {
        return is_present;
    }

    public void setIs_present(int is_present) {
        this.is_present = is_present;
    }

    private int is_present;

    /**
     * Getter without the get prefix; it returns the raw int with no conversion to boolean.
     */
    public int is_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    private int is_favorite;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    private int action;

    public int getDefault_clip_id() {
        return default_clip_id;
    }

    public void setDefault_clip_id(int default_clip_id) {
        this.default_clip_id = default_clip_id;
    }

    private int default_clip_id;

    public String getLocalImageResource() {
        return localImageResource;
    }

    public void setLocalImageResource(String localImageResource) {
        this.localImageResource = localImageResource;
    }

    /**
     * Kept beside the thumbnail URL fields; this class never chooses between a local resource and
     * any of the URLs.
     */
    private String localImageResource;

    public String getTv_thumb_url() {
        return tv_thumb_url;
    }

    public void setTv_thumb_url(String tv_thumb_url) {
        this.tv_thumb_url = tv_thumb_url;
    }

    public String getSmall_thumb_url() {
        return small_thumb_url;
    }

    public void setSmall_thumb_url(String small_thumb_url) {
        this.small_thumb_url = small_thumb_url;
    }

    /**
     * tv_thumb_url, small_thumb_url, large_thumb_url, thumb and cover are independent fields;
     * nothing here falls back from one to another when one is null.
     */
    private String tv_thumb_url;
    private String small_thumb_url;

    public String getHd_mode() {
        return hd_mode;
    }

    public void setHd_mode(String hd_mode) {
        this.hd_mode = hd_mode;
    }

    private String hd_mode;

    public SuggestFilm getSuggestFilm() {
        return suggestFilm;
    }

    public void setSuggestFilm(SuggestFilm suggestFilm) {
        this.suggestFilm = suggestFilm;
    }

    /**
     * suggestFilm and suggest are separate objects, each set on its own; neither is derived from
     * the other.
     */
    private SuggestFilm suggestFilm;

    public String getLarge_thumb_url() {
        return large_thumb_url;
    }

    public void setLarge_thumb_url(String large_thumb_url) {
        this.large_thumb_url = large_thumb_url;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    private String thumb;

    public int getTrailer_id() {
        return trailer_id;
    }

    public void setTrailer_id(int trailer_id) {
        this.trailer_id = trailer_id;
    }

    public int getSub() {
        return sub;
    }

    public void setSub(int sub) {
        this.sub = sub;
    }

    private int sub;

    private String large_thumb_url;

    public List<Season> getSeasonList() {
        return seasonList;
    }

    public void setSeasonList(List<Season> seasonList) {
        this.seasonList = seasonList;
    }

    /**
     * currentSeasonSelected is a plain int with no check against this list's size, so an index
     * past the end is not caught here.
     */
    private List<Season> seasonList;
    private int trailer_id;

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    private String share;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private String time;

    public Suggest getSuggest() {
        return suggest;
    }

    public void setSuggest(Suggest suggest) {
        this.suggest = suggest;
    }

    private Suggest suggest;

    public String getPublished_year() {
        return published_year;
    }

    public void setPublished_year(String published_year) {
        this.published_year = published_year;
    }

    private String published_year;

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    private String brief;

    public int getIs_series() {
        return is_series;
    }

    public void setIs_series(int is_series) {
        this.is_series = is_series;
    }

    /**
     * Read by getViewBinder when no explicit TypeShowView matches: 0 picks the single-film holder,
     * and any other value, such as 1 or 2, picks the series holder.
     */
    private int is_series;

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    private String nation;

    public List<StubObject> getCategory() {
        return category;
    }

    public void setCategory(List<StubObject> category) {
        this.category = category;
    }

    private List<StubObject> category;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private String description;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    private String duration;

    public int getHas_trailer() {
        return has_trailer;
    }

    public void setHas_trailer(int has_trailer) {
        this.has_trailer = has_trailer;
    }

    private int has_trailer;

    public List<Film> getYoulikeList() {
        return youlikeList;
    }

    public void setYoulikeList(List<Film> youlikeList) {
        this.youlikeList = youlikeList;
    }

    /**
     * Nested Film lists (youlikeList and filmList) are held by reference, so a clone shares them
     * with the original.
     */
    private List<Film> youlikeList;

    public List<StubObject> getActors() {
        return actors;
    }

    public void setActors(List<StubObject> actors) {
        this.actors = actors;
    }

    private List<StubObject> actors;

    public List<StubObject> getDirectors() {
        return directors;
    }

    public void setDirectors(List<StubObject> directors) {
        this.directors = directors;
    }

    private List<StubObject> directors;

    public List<StubObject> getManufacturers() {
        return manufacturers;
    }

    public void setManufacturers(List<StubObject> manufacturers) {
        this.manufacturers = manufacturers;
    }

    private List<StubObject> manufacturers;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    private int age;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    public String getTitle_original() {
        return title_original;
    }

    public void setTitle_original(String title_original) {
        this.title_original = title_original;
    }

    private String title_original;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    private String cover;

    public String getTitle_english() {
        return title_english;
    }

    public void setTitle_english(String title_english) {
        this.title_english = title_english;
    }

    private String title_english;

    /**
     * Stored and returned through setTypeShow and getTypeShow; getViewBinder does not read it.
     */
    public enum TypeShow {
        LIST_FILM, DETAIL_FILM,
    }

    public List<Film> getFilmList() {
        return filmList;
    }

    public void setFilmList(List<Film> filmList) {
        this.filmList = filmList;
    }

    private List<Film> filmList;

    public int getIndexItemLoad() {
        return indexItemLoad;
    }

    public void setIndexItemLoad(int indexItemLoad) {
        this.indexItemLoad = indexItemLoad;
    }

    /**
     * Starts at 0 and changes only through setIndexItemLoad.
     */
    private int indexItemLoad = 0;

    /**
     * getViewBinder checks FILM_SINGLE_MAYBE_YOULIKE_PLAY_COMPLETED, HEADER,
     * SHOW_ALL_DATA_SECTION, YOU_CAN_LIKE and YOU_CAN_LIKE_ITEM. CONTENT, SECTION_CONTEN,
     * SECTION_SERIES and an unset value fall through to the is_series choice.
     */
    public enum TypeShowView {
        HEADER, CONTENT, FILM_SINGLE_MAYBE_YOULIKE_PLAY_COMPLETED, SECTION_CONTEN, SECTION_SERIES, YOU_CAN_LIKE_ITEM, SHOW_ALL_DATA_SECTION, YOU_CAN_LIKE

    }

    public void setTypeShow(TypeShow typeShow) {
        this.typeShow = typeShow;
    }

    public TypeShow getTypeShow() {
        return typeShow;
    }

    /**
     * Writes the typeView field, which is the value getViewBinder branches on; getTypeShowView
     * reads the same field.
     */
    public void setTypeShowView(TypeShowView typeShowView) {
        this.typeView = typeShowView;
    }

    public void setCurrentSeasonSelected(int currentSeasonSelected) {
        this.currentSeasonSelected = currentSeasonSelected;
    }

    public int getCurrentSeasonSelected() {
        return currentSeasonSelected;
    }

    /**
     * Plain index with no range check against seasonList.
     */
    private int currentSeasonSelected;

    public TypeShowView getTypeShowView() {
        return typeView;
    }

    private TypeShowView typeView;
    private TypeShow typeShow;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    private Type type;

    /**
     * Returns false only when title and title_original are both non-empty and still differ after
     * lower-casing. For example, "Ocean" with "OCEAN" gives true, "Ocean" with "Sea" gives false,
     * and an empty or null title_original gives true.
     */
    public boolean isShowOnlyTitle() {
        if (null != title_original && title_original.length() > 0 && null != title && title.length() > 0) {
            // toLowerCase() uses the default locale, so the comparison follows that locale's case
            // rules rather than equalsIgnoreCase.
            if (!title.toLowerCase().equals(title_original.toLowerCase())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ViewBinder getViewBinder() {

        // Order matters: explicit TypeShowView values win over is_series, so a series item set to
        // YOU_CAN_LIKE still gets the suggestion holder rather than the series card.
        if (typeView == TypeShowView.FILM_SINGLE_MAYBE_YOULIKE_PLAY_COMPLETED) {
            return new FilmMaybeYouLikeItem(this);
        } else if (typeView == TypeShowView.HEADER) {
            // HEADER rows get no binder from this object.
            return null;
        } else if (typeView == TypeShowView.SHOW_ALL_DATA_SECTION) {
            return new ShowAllSectionItemSeriesFilm(this);
        } else if (typeView == TypeShowView.YOU_CAN_LIKE) {
            // YOU_CAN_LIKE and YOU_CAN_LIKE_ITEM both map to the same holder.
            return new ItemCanYouLikeSeriesFilmViewHolder(this);
        } else if (typeView == TypeShowView.YOU_CAN_LIKE_ITEM) {
            return new ItemCanYouLikeSeriesFilmViewHolder(this);
        }
        // Reached for CONTENT, SECTION_CONTEN, SECTION_SERIES or a null typeView.
        if (is_series == 0) {
            return new SingleFilmContentViewHolder(this);
        } else {
            return new SeriesFilmContentViewHolder(this);
        }

    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public int getViewId() {
        return viewId;
    }

    /**
     * viewId and position are plain ints set from outside; this class never computes them.
     */
    private int viewId;

    public int getProduct_by_myself() {
        return product_by_myself;
    }

    public void setProduct_by_myself(int product_by_myself) {
        this.product_by_myself = product_by_myself;
    }

    private int product_by_myself;

    public int getIs_mylist() {
        return is_mylist;
    }

    public void setIs_mylist(int is_mylist) {
        this.is_mylist = is_mylist;
    }

    private int is_mylist;

    public int getIs_trailer() {
        return is_trailer;
    }

    public void setIs_trailer(int is_trailer) {
        this.is_trailer = is_trailer;
    }

    private int is_trailer;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private int position;

    public String getTitle_display() {
        return title_display;
    }

    public void setTitle_display(String title_display) {
        this.title_display = title_display;
    }

    private String title_display;


    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    private String logo;

    /**
     * Same value as getIs_series, under a second name.
     */
    public int is_series() {
        return is_series;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_like() {
        return is_like;
    }

    private int is_like;


    /**
     * Stored through setType and getType only; none of these constants affects getViewBinder.
     */
    public enum Type {
        THUMB_LANSCAPE, THUMB_PORTRAIT, PLAYER_COMPLETED_THUMB_PORTRAIT, THUMB_LANSCAPE_WITH_TEXT_RIGHT, CLIP
    }

    public boolean isWatched() {
        // Any non-zero stored value counts as watched; a stored 2 also reads as true.
        return watched != 0;
    }

    public void setWatched(boolean watched) {
        // Always stores 1 or 0, so setWatched(true) followed by isWatched() gives true.
        this.watched = watched ? 1 : 0;
    }

    private int watched;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields one level deep, so lists, nested Film objects and Season
        // lists stay shared, and changing a list through the copy also changes the original's.
        return super.clone();
    }

}
