package vn.com.mimenix.cliptv.model;

import java.io.Serializable;

/**
 * A curated list as a slide shows it.
 */
public class ListObject implements Serializable {

    private int id;
    private String title;
    private String description;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
