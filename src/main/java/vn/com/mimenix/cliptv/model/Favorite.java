/*
 * Holds a title, an untyped list and a Type for a favorites row. It implements ViewBindable, but
 * its getViewBinder always returns null, so it supplies no view holder of its own.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.util.List;

public class Favorite implements ViewBindable {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLists(List lists) {
        this.lists = lists;
    }

    public List getLists() {
        return lists;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    /**
     * Raw List, so element types are not checked here.
     */
    private List lists;
    private Type type;

    @Override
    public ViewBinder getViewBinder() {
        return null;
    }
}
