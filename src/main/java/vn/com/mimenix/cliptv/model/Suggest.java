/*
 * Holds one suggestion record: ids and titles for the item, its parent, its season and its clip,
 * plus durations, a favourite flag and parent-type data. Getters and setters use camelCase names
 * over snake_case fields; for example getClipId reads clip_id. A few getters turn null into "" so
 * callers can use the text directly. isFilm and isSeries derive booleans from two fields that have
 * no setters.
 */
package vn.com.mimenix.cliptv.model;

import java.io.Serializable;

public class Suggest implements Serializable {

    private int id;
    private int parent_id;
    private String parent_type;
    private int season_id;
    private String season_title;
    private String season_title_display;
    private int clip_id;
    private String clip_title;
    private String clip_title_display;
    private int content_total_duration;
    private int his_duration;
    /**
     * There is no setter for content_parent_type or content_parent_is_series. On an instance built
     * with new they stay null and 0, so isFilm and isSeries both return false.
     */
    private Type content_parent_type;
    private String content_parent_title;
    private String content_title;
    private String content_title_display;
    private int is_favorited;
    private int content_parent_is_series;

    public int getClipId() {
        return clip_id;
    }

    /**
     * Returns "" instead of null. getSeasonTitle and getSeasonTitleDisplay do the same, while the
     * other String getters return the stored value, which may be null.
     */
    public String getClipTitle() {
        return clip_title == null ? "" : clip_title;
    }

    public String getClip_title_display() {
        return clip_title_display;
    }

    public String getContentParentTitle() {
        return content_parent_title;
    }

    public int getContentTotalDuration() {
        return content_total_duration;
    }

    public String getContent_title() {
        return content_title;
    }

    public String getContent_title_display() {
        return content_title_display;
    }

    public int getHisDuration() {
        return his_duration;
    }

    public int getId() {
        return id;
    }

    public int getIs_favorited() {
        return is_favorited;
    }

    public int getParentId() {
        return parent_id;
    }

    public String getParentType() {
        return parent_type;
    }

    public int getSeasonId() {
        return season_id;
    }

    public String getSeasonTitle() {
        return season_title == null ? "" : season_title;
    }

    public String getSeasonTitleDisplay() {
        return season_title_display == null ? "" : season_title_display;
    }

    public boolean isFilm() {
        // A null content_parent_type gives false.
        return content_parent_type == Type.FILM;
    }

    public boolean isSeries() {
        // Only exactly 1 counts: 0, 2 and -1 all give false.
        return content_parent_is_series == 1;
    }

    public void setClipId(int clip_id) {
        this.clip_id = clip_id;
    }

    public void setClipTitle(String clip_title) {
        this.clip_title = clip_title;
    }

    public void setClip_title_display(String clip_title_display) {
        this.clip_title_display = clip_title_display;
    }

    public void setContentParentTitle(String content_parent_title) {
        this.content_parent_title = content_parent_title;
    }

    public void setContentTotalDuration(int content_total_duration) {
        this.content_total_duration = content_total_duration;
    }

    public void setContent_title(String content_title) {
        this.content_title = content_title;
    }

    public void setContent_title_display(String content_title_display) {
        this.content_title_display = content_title_display;
    }

    public void setHisDuration(int his_duration) {
        this.his_duration = his_duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_favorited(int is_favorited) {
        this.is_favorited = is_favorited;
    }

    public void setParentId(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setParentType(String parent_type) {
        this.parent_type = parent_type;
    }

    public void setSeasonId(int season_id) {
        this.season_id = season_id;
    }

    public void setSeasonTitle(String season_title) {
        this.season_title = season_title;
    }

    public void setSeasonTitleDisplay(String season_title_display) {
        this.season_title_display = season_title_display;
    }
}
