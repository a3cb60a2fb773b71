/*
 * Holds a season list and a total count, each set separately. getLists returns null until setLists
 * is called.
 */
package vn.com.mimenix.cliptv.model;

import java.io.Serializable;
import java.util.List;

public class ListSeason implements Serializable {
    private int total;
    private List<Season> lists;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Season> getLists() {
        return lists;
    }

    public void setLists(List<Season> lists) {
        this.lists = lists;
    }
}
