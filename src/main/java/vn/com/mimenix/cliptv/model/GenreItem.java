/*
 * Holds one selectable genre option (id, title and a selected flag, false at first) and, when
 * bound, hands itself and a stored GenreItemCallback to GenreChildItemView.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.io.Serializable;

import vn.com.mimenix.cliptv.viewholder.GenreChildItemView;
import vn.com.mimenix.cliptv.viewholder.GenreItemView;

public class GenreItem implements ViewBindable,Serializable {
    private int id;

    /**
     * Should be called before the adapter asks for a binder, since getViewBinder passes whatever
     * is stored here, or null if it was never set.
     */
    public void setCallBack(GenreItemView.GenreItemCallback iCallBack) {
        this.iCallBack = iCallBack;
    }

    private GenreItemView.GenreItemCallback iCallBack;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        // An unset title comes back as the text "null", not null.
        return String.valueOf(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private boolean isSelected = false;


    @Override
    public ViewBinder getViewBinder() {
        return new GenreChildItemView(this,iCallBack);
    }
}
