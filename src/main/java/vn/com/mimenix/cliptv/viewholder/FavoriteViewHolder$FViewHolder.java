/*
 * A holder with one bound RecyclerViewWrapper field, list_item_favorite, which
 * FavoriteViewHolder$FViewHolder_ViewBinding fills and clears. Its constructor passes no view to
 * the base holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import butterknife.BindView;

import com.vn.vega.base.holder.BindingViewHolder;
import com.vn.vega.widget.RecyclerViewWrapper;

import vn.com.mimenix.cliptv.R;

public class FavoriteViewHolder$FViewHolder extends BindingViewHolder {

    @BindView(R.id.list_item_favorite)
    RecyclerViewWrapper list_item_favorite;

    protected FavoriteViewHolder$FViewHolder() {
        super(null);
    }

}
