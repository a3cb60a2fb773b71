/*
 * Detail is a generic container that pairs a title and a total with a payload of type T;
 * getViewBinder returns null, so it supplies no row view of its own.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

public class Detail<T> implements ViewBindable {

    /**
     * The field is named lists but is exposed through getList and setList, and T need not be a
     * list.
     */
    private T lists;
    private String title;
    private int total;

    public T getList() {
        return lists;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public void setList(T list) {
        this.lists = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public ViewBinder getViewBinder() {
        return null;
    }
}
