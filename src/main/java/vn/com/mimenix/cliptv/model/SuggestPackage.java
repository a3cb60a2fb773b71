/*
 * Holds one suggested package offer (a title, a promotion title and an int price) and binds it to
 * the ItemSuggestPackage view holder.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.io.Serializable;

import vn.com.mimenix.cliptv.viewholder.ItemSuggestPackage;

public class SuggestPackage implements ViewBindable, Serializable {

    private String title_promotion;
    private String title;
    /**
     * A plain int, with no unit or range check in this class.
     */
    private int price;

    public int getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_promotion() {
        return title_promotion;
    }

    @Override
    public ViewBinder getViewBinder() {
        // Each call creates a new holder that wraps this same object.
        return new ItemSuggestPackage(this);
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_promotion(String title_promotion) {
        this.title_promotion = title_promotion;
    }
}
