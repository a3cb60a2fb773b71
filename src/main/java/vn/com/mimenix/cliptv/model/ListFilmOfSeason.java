/*
 * Groups the films of one season: its id, its title, a total count and the film list.
 */
package vn.com.mimenix.cliptv.model;

import java.io.Serializable;
import java.util.List;

public class ListFilmOfSeason implements Serializable {
    private int id;
    private String title;
    /**
     * Stored separately from lists, and nothing here keeps it equal to lists.size(). Read the list
     * size when you need the number of films actually held.
     */
    private int total;
    private List<Film> lists;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Film> getLists() {
        return lists;
    }

    public void setLists(List<Film> lists) {
        this.lists = lists;
    }
}
