/*
 * Models one group of search results: a title, a total count, a content type and the list of
 * SearchObject items in it. It also picks the view holder that draws the group. getViewBinder
 * chooses the holder from image_display_type first and from the content type second. setTypeScreen
 * pushes one display type down to every item so each SearchObject can pick its own holder, so it
 * must run before the items are bound.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.io.Serializable;
import java.util.List;

import vn.com.mimenix.cliptv.viewholder.LanscapeResultSearchViewHolder;
import vn.com.mimenix.cliptv.viewholder.OtherContentsResultSearchViewHolder;
import vn.com.mimenix.cliptv.viewholder.ResultSearchFilmViewHolder;
import vn.com.mimenix.cliptv.viewholder.ResultSearchVideoViewHolder;

public class SearchHeader implements ViewBindable, Serializable {

    /**
     * The only constructor always overwrites this default with its argument, which may be null;
     * getViewBinder treats null the same as ITEM_RESULT_SREACH.
     */
    private ImageDisplayType image_display_type = ImageDisplayType.ITEM_RESULT_SREACH;
    private String title;
    private int total;
    private Type type;
    private List<SearchObject> lists;

    public SearchHeader(String title, int total, Type type, List<SearchObject> lists,
                        ImageDisplayType image_display_type) {
        this.title = title;
        this.total = total;
        this.type = type;
        this.lists = lists;
        this.image_display_type = image_display_type;
    }

    public ImageDisplayType getImage_display_type() {
        return image_display_type;
    }

    public void setImage_display_type(ImageDisplayType image_display_type) {
        this.image_display_type = image_display_type;
    }

    public List<SearchObject> getLists() {
        return lists;
    }

    public void setLists(List<SearchObject> lists) {
        this.lists = lists;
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

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public ViewBinder getViewBinder() {
        // Any non-null display type other than ITEM_RESULT_SREACH, for example
        // ITEM_RESULT_SREACH_DETAIL, gets the film holder whatever the content type is. Only null
        // or ITEM_RESULT_SREACH goes on to the type checks below.
        if (image_display_type != null && image_display_type != ImageDisplayType.ITEM_RESULT_SREACH) {
            return new ResultSearchFilmViewHolder(this);
        }
        if (getType() == Type.FILM) {
            return new ResultSearchFilmViewHolder(this);
        }
        if (getType() == Type.SHOW) {
            return new OtherContentsResultSearchViewHolder(this);
        }
        if (getType() == Type.CLIP) {
            return new ResultSearchVideoViewHolder(this);
        }
        // Any other type, including null, gets the landscape holder.
        return new LanscapeResultSearchViewHolder(this);
    }

    public void setTypeScreen(ImageDisplayType type) {

        // lists must be non-null here; an empty list leaves nothing changed.
        for (int i = 0; i < getLists().size(); i++) {
            getLists().get(i).setTypeScreen(type);
        }

    }

    public enum TypeSearch {
        ITEM_RESULT_SREACH,
        ITEM_SUGGESTION_SEARCH
    }
}
