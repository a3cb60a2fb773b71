/*
 * Click handler for a favorite film entry. It sends a SHOW_DETAIL FavoriteEvent carrying the
 * owning item's FavoriteObject through the BindingViewHolder's sendEvent.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.events.FavoriteEvent;
import vn.com.mimenix.cliptv.model.FavoriteObject;

class FavoriteFilmClickListener implements View.OnClickListener {
    /**
     * Typed as the generic HomeSectionItem, so any item class holding a FavoriteObject can reuse
     * this listener; only its data field is read.
     */
    final HomeSectionItem<FavoriteObject> owner;
    final BindingViewHolder holder;

    FavoriteFilmClickListener(HomeSectionItem<FavoriteObject> owner, BindingViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.sendEvent(new FavoriteEvent(FavoriteEvent.FavoriteEventType.SHOW_DETAIL, owner.data));
    }
}
