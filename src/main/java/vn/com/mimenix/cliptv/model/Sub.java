/*
 * Carries one subtitle track's id, full and short titles, file url and default flag; the titles
 * and the flag have setters, while id and url have only getters.
 */
package vn.com.mimenix.cliptv.model;

import java.io.Serializable;

/**
 * A subtitle track of a clip: is_default 1 marks the one shown first.
 */
public class Sub implements Serializable {

    private int id;
    private String title;
    private String short_title;
    private String url;
    private int is_default;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShort_title() {
        return short_title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The flag is an int rather than a boolean, so callers compare it with 1.
     */
    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
