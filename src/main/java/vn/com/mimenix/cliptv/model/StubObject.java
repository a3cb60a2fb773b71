/*
 * Holds an id and a title; only the title has a setter, and the id is 0 until set otherwise.
 */
package vn.com.mimenix.cliptv.model;

import java.io.Serializable;

/**
 * A named reference (actor, director, category, manufacturer).
 */
public class StubObject implements Serializable {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
