/*
 * Holds a flat set of ids, titles, Type values and times for one content entry, linking it to a
 * member, a season and a parent content item. Every field is reached through plain getters and
 * setters, so an instance is filled field by field and passed around as a Serializable value. A
 * few accessors derive a value instead of returning the field as is. The season display title is
 * never null, and the content display title can fall back on content_title. isFilm and isSeries
 * turn the parent type and the series flag into booleans.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.io.Serializable;

public class Parent implements Serializable, ViewBindable {

    private int id;
    private int member_id;
    private int content_id;
    private int content_original_id;
    private int season_id;
    /**
     * content_parent_id ties this entry to its parent item, whose title, original title, type and
     * series flag are kept in the content_parent_* fields alongside it.
     */
    private int content_parent_id;
    private String content_title;
    private String content_title_display;
    private String content_parent_title_original;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    private String link;
    /**
     * Stored as an int rather than a boolean; isSeries treats only the value 1 as true, so 0, 2 or
     * any other number reads as not a series.
     */
    private int content_parent_is_series;
    private String season_title;
    private String season_title_display;
    private String content_parent_title;
    private long last_played_time;
    /**
     * Three separate Type fields are kept; only content_parent_type feeds isFilm, while type and
     * content_type are just stored and returned.
     */
    private Type content_parent_type;
    private Type type;
    private Type content_type;

    public String getMember_username() {
        return member_username;
    }

    public void setMember_username(String member_username) {
        this.member_username = member_username;
    }

    private String member_username;
    private String updated_time;
    private long content_total_duration;
    private String created_time;

    public int getId() {
        return id;
    }

    public int getMember_id() {
        return member_id;
    }

    public int getContent_id() {
        return content_id;
    }

    public int getContent_original_id() {
        return content_original_id;
    }

    public int getSeason_id() {
        return season_id;
    }

    public int getContent_parent_id() {
        return content_parent_id;
    }

    public String getContent_title() {
        return content_title;
    }


    public int getContent_parent_is_series() {
        return content_parent_is_series;
    }

    public String getSeason_title() {
        return season_title;
    }

    public String getContent_parent_title() {
        return content_parent_title;
    }


    public Type getContent_parent_type() {
        return content_parent_type;
    }

    public Type getType() {
        return type;
    }

    public long getContent_total_duration() {
        return content_total_duration;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }

    public void setContent_original_id(int content_original_id) {
        this.content_original_id = content_original_id;
    }

    public void setSeason_id(int season_id) {
        this.season_id = season_id;
    }

    public void setContent_parent_id(int content_parent_id) {
        this.content_parent_id = content_parent_id;
    }

    public void setContent_title(String content_title) {
        this.content_title = content_title;
    }

    public void setContent_parent_is_series(int content_parent_is_series) {
        this.content_parent_is_series = content_parent_is_series;
    }

    public void setSeason_title(String season_title) {
        this.season_title = season_title;
    }

    public void setContent_parent_title(String content_parent_title) {
        this.content_parent_title = content_parent_title;
    }


    public void setContent_parent_type(Type content_parent_type) {
        this.content_parent_type = content_parent_type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setContent_total_duration(long content_total_duration) {
        this.content_total_duration = content_total_duration;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getUpdated_time() {
        return updated_time;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    public long getLast_played_time() {
        return last_played_time;
    }

    public void setLast_played_time(long last_played_time) {
        this.last_played_time = last_played_time;
    }

    public Type getContent_type() {
        return content_type;
    }

    public void setContent_type(Type content_type) {
        this.content_type = content_type;
    }

    /**
     * Turns a missing season display title into an empty string so callers can show or concatenate
     * it without a null check; any non-null value, including "", is returned unchanged.
     */
    public String getSeason_title_display() {
        if(season_title_display==null){
            return "";
        }
        return season_title_display;
    }

    public void setSeason_title_display(String season_title_display) {
        this.season_title_display = season_title_display;
    }

    /**
     * Falls back on content_title only when the display title is present but empty, e.g. "" with
     * content_title "Ep 1" gives "Ep 1"; a null display title is returned as null, and any
     * non-empty value is returned as is.
     */
    public String getContent_title_display() {
        if(content_title_display != null  &&  content_title_display.isEmpty()){
            return content_title;
        }
        return content_title_display;
    }

    public void setContent_title_display(String content_title_display) {
        this.content_title_display = content_title_display;
    }

    /**
     * True only when content_parent_type is exactly the FILM constant; a null parent type gives
     * false, and the type and content_type fields play no part.
     */
    public boolean isFilm(){
        if(this.content_parent_type==Type.FILM){
            return true;
        }else{
            return false;
        }
    }

    public boolean isSeries(){
        if(this.content_parent_is_series==1){
            return true;
        }else{
            return false;
        }
    }

    public String getContent_parent_title_original(){
        return content_parent_title_original;
    }
    public void setContent_parent_title_original(String content_parent_title_original){
        this.content_parent_title_original=content_parent_title_original;
    }

    /**
     * Always returns null, so no ViewBinder is supplied for a Parent.
     */
    @Override
    public ViewBinder getViewBinder() {
        return null;
    }
}
