/*
 * Models one search hit or suggestion (a film, show, clip or schedule entry with its times,
 * channel, thumb and Suggest data) and picks the view holder that draws it. The holder depends on
 * two settings read together in getViewBinder: typeScreen chooses the layout family (suggestion,
 * result row or result detail) and type chooses the holder within that family. typeScreen starts
 * null and is usually set for a whole group through SearchHeader.setTypeScreen, so that call must
 * come before binding or getViewBinder yields null.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.io.Serializable;

import vn.com.mimenix.cliptv.viewholder.ItemResultSearchDetailClipViewHolder;
import vn.com.mimenix.cliptv.viewholder.ItemResultSearchDetailFilmViewHolder;
import vn.com.mimenix.cliptv.viewholder.ItemResultSearchDetailShesuleViewHolder;
import vn.com.mimenix.cliptv.viewholder.ItemResultSearchDetailShowViewHolder;
import vn.com.mimenix.cliptv.viewholder.ResultSearchItemClipViewHolder;
import vn.com.mimenix.cliptv.viewholder.ResultSearchItemFilmViewHolder;
import vn.com.mimenix.cliptv.viewholder.ResultSearchItemShesuleViewHolder;
import vn.com.mimenix.cliptv.viewholder.ResultSearchItemShowViewHolder;
import vn.com.mimenix.cliptv.viewholder.SearchSuggestionItemView;

public class SearchObject implements Serializable, ViewBindable {

    private int id;
    private String title;
    private String title_english;
    private Type type;
    private String description;
    private String duration;
    private String start_time;
    private String end_time;
    private long start_timestamp = 0;
    private long end_timestamp = 0;
    private String live_channel_name;
    private String thumb;
    private int live_channel_id = 0;
    /**
     * Uses this class's own nested TypeSearch, which is a distinct type from the same-named enum
     * nested in SearchHeader even though their constants match.
     */
    private TypeSearch typeDisplay;
    private String day;
    private Suggest suggest;
    /**
     * Read by both isListSearchItem() and getIsListFavoriteItem(); the two getters return this
     * same flag.
     */
    private boolean isListSearchItem = false;
    private int is_series;
    /**
     * Null until setTypeScreen runs; while it is null getViewBinder returns null.
     */
    private ImageDisplayType typeScreen;

    /**
     * Only the title is set. Every other field keeps its default (null, 0 or false) until a setter
     * runs, including type and typeScreen.
     */
    public SearchObject(String title) {
        this.title = title;
    }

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

    public int getId() {
        return id;
    }

    /**
     * Returns the same flag as isListSearchItem().
     */
    public boolean getIsListFavoriteItem() {
        return isListSearchItem;
    }

    public int getIs_series() {
        return is_series;
    }

    public int getLive_channel_id() {
        return live_channel_id;
    }

    public String getLive_channel_name() {
        return live_channel_name;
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

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_english() {
        return title_english;
    }

    public Type getType() {
        return type;
    }

    public TypeSearch getTypeDisplay() {
        return typeDisplay;
    }

    public ImageDisplayType getTypeScreen() {
        return typeScreen;
    }

    @Override
    public ViewBinder getViewBinder() {
        // Example: typeScreen ITEM_RESULT_SREACH with type SHOW gives
        // ResultSearchItemShowViewHolder, and ITEM_RESULT_SREACH_DETAIL with type SHOW gives
        // ItemResultSearchDetailShowViewHolder.
        if (typeScreen == ImageDisplayType.ITEM_SUGGESTION_SEARCH) {
            // Suggestion rows ignore the content type entirely.
            return new SearchSuggestionItemView(this);
        } else if (typeScreen == ImageDisplayType.ITEM_RESULT_SREACH) {
            if (getType() == Type.CLIP) {
                return new ResultSearchItemClipViewHolder(this);
            }
            if (getType() == Type.FILM) {
                return new ResultSearchItemFilmViewHolder(this);
            }
            if (getType() == Type.SHOW) {
                return new ResultSearchItemShowViewHolder(this);
            }
            // Any type other than CLIP, FILM and SHOW, including null, falls back to the schedule
            // holder; the detail branch below uses the same fallback.
            return new ResultSearchItemShesuleViewHolder(this);
        } else if (typeScreen == ImageDisplayType.ITEM_RESULT_SREACH_DETAIL) {
            if (getType() == Type.CLIP) {
                return new ItemResultSearchDetailClipViewHolder(this);
            }
            if (getType() == Type.FILM) {
                return new ItemResultSearchDetailFilmViewHolder(this);
            }
            if (getType() == Type.SHOW) {
                return new ItemResultSearchDetailShowViewHolder(this);
            }
            return new ItemResultSearchDetailShesuleViewHolder(this);
        }

        // Reached when typeScreen is null or is a display type not tested above; the caller then
        // gets no binder.
        return null;
    }

    public boolean isListSearchItem() {
        return isListSearchItem;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_series(int is_series) {
        this.is_series = is_series;
    }

    public void setListSearchItem(boolean listSearchItem) {
        isListSearchItem = listSearchItem;
    }

    public void setLive_channel_id(int live_channel_id) {
        this.live_channel_id = live_channel_id;
    }

    public void setLive_channel_name(String live_channel_name) {
        this.live_channel_name = live_channel_name;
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

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_english(String title_english) {
        this.title_english = title_english;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setTypeDisplay(TypeSearch typeDisplay) {
        this.typeDisplay = typeDisplay;
    }

    public void setTypeScreen(ImageDisplayType typeScreen) {
        this.typeScreen = typeScreen;
    }

    public enum TypeSearch {
        ITEM_RESULT_SREACH,
        ITEM_SUGGESTION_SEARCH
    }
}
