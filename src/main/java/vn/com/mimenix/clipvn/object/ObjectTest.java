/*
 * Extends ApiError with public fields for an entry's content, creation date, numeric id, level,
 * username and three URLs (large, small and tv), each with a plain getter and setter. Because the
 * fields are public, callers can set them directly as well as through the setters.
 */
package vn.com.mimenix.clipvn.object;

import vn.com.mimenix.projectbase.model.ApiError;

public class ObjectTest extends ApiError {

    public String content;
    public String create_date;
    public int id;
    public String large_url;
    public String level;
    public String small_url;
    public String tv_url;
    public String username;

    public String getContent() {
        return content;
    }

    public String getCreate_date() {
        return create_date;
    }

    /**
     * id is an int and reads 0 until it is set, while every other field is a String and reads
     * null.
     */
    public int getId() {
        return id;
    }

    public String getLarge_url() {
        return large_url;
    }

    public String getLevel() {
        return level;
    }

    public String getSmall_url() {
        return small_url;
    }

    public String getTv_url() {
        return tv_url;
    }

    public String getUsername() {
        return username;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLarge_url(String large_url) {
        this.large_url = large_url;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setSmall_url(String small_url) {
        this.small_url = small_url;
    }

    public void setTv_url(String tv_url) {
        this.tv_url = tv_url;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
