package vn.com.mimenix.cliptv.model;

import java.io.Serializable;

/**
 * A title line of a detail header.
 */
public class ObjectTitile implements Serializable {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
