/*
 * Groups programs under one season title with a total count. The count is not tied to the list's
 * size, and the list is null until setLists is called.
 */
package vn.com.mimenix.cliptv.model;

import java.util.List;

public class ListProgramSeason {
    private String title;
    private int total;
    private List<Program> lists;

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

    public List<Program> getLists() {
        return lists;
    }

    public void setLists(List<Program> lists) {
        this.lists = lists;
    }
}
