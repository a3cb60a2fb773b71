/*
 * Binds and unbinds FavoriteViewHolder$FViewHolder's list_item_favorite field. The constructor
 * looks up the required view by id in the source view and casts it to RecyclerViewWrapper. unbind
 * drops the target reference and nulls the field. A second unbind throws IllegalStateException
 * because the target is already null.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vn.vega.widget.RecyclerViewWrapper;

import vn.com.mimenix.cliptv.R;

public class FavoriteViewHolder$FViewHolder_ViewBinding implements Unbinder {
    private FavoriteViewHolder$FViewHolder target;

    public FavoriteViewHolder$FViewHolder_ViewBinding(FavoriteViewHolder$FViewHolder target, View source) {
        this.target = target;

        target.list_item_favorite = Utils.findRequiredViewAsType(source, R.id.list_item_favorite, "field 'list_item_favorite'", RecyclerViewWrapper.class);
    }

    @Override
    public void unbind() {
        FavoriteViewHolder$FViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.list_item_favorite = null;
    }
}
