/*
 * Gson-mapped list item carrying thumbnail, title, description and content fields, plus a
 * view-type scheme for adapters. getViewType returns a type set through setViewType or, while that
 * is 0, a per-class default from getTypeDefault, which is computed once per class name and kept in
 * the shared static typeCache. showDetail, getItemLayoutId and getViewItemViewHolder do nothing or
 * return 0 or null here, so subclasses supply them.
 */
package vn.com.mimenix.projectbase.model;

import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import vn.com.mimenix.projectbase.adapter.ItemViewHolder;
import vn.com.mimenix.projectbase.homescreen.HomeActivityBase;

public class ContentItem extends ApiError {

    @SerializedName("thumbUrl")
    protected String thumb;

    @SerializedName("description")
    public String description;

    @SerializedName("title")
    public String title;

    @SerializedName("vegaContent")
    public String vegaContent;

    private int viewType;

    /**
     * Banner and poster both resolve to the thumb URL.
     */
    public String getBanner() {
        return getThumb();
    }
    public String getPoster() { return getThumb(); }
    public String getThumb() { return thumb; }


    public void showDetail(HomeActivityBase activity) {

    }

    public void showDetail(vn.com.mimenix.projectbase.homescreenV1.HomeActivityBase activity){

    }

    protected static HashMap<String, Integer> typeCache;
    public int getTypeDefault()
    {
        if (typeCache == null) {
            synchronized (ContentItem.class) {
                if (typeCache == null)
                    typeCache = new HashMap<>();
            }
        }
        if (!typeCache.containsKey(getClass().getName())) {
            synchronized (getClass()) {
                if (!typeCache.containsKey(getClass().getName())) {
                    // The default is the sum of the class name's char codes; for a class named
                    // "a.B" that is 97+46+66 = 209.
                    String className = getClass().getName();
                    int hashCode = 0;
                    for (int i = 0; i < className.length(); i++) {
                        hashCode += className.charAt(i);
                    }
                    typeCache.put(getClass().getName(), hashCode);
                }
            }
        }
        return typeCache.get(getClass().getName());
    }

    public int getViewType() {
        // 0 means unset, so setViewType(0) makes the next call fall back to the class default.
        if (viewType == 0) {
            synchronized (getClass()) {
                if (viewType == 0) {
                    viewType = getTypeDefault();
                }
            }
        }
        return viewType;
    }

    public ContentItem setViewType(int viewType)
    {
        this.viewType = viewType;
        return this;
    }

    public int getItemLayoutId(int pos) {
        return 0;
    }
    public ItemViewHolder<?> getViewItemViewHolder(int pos, ViewGroup parent)
    {
        return null;
    }
}
