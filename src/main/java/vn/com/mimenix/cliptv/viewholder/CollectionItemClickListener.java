/*
 * Click handler for a collection item. Each click wraps the owning CollectionItemViewHolder's data
 * in a CLICK_ITEM_HOME_PAGE HomeEvent and passes it to the bound holder's sendEvent.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.HomeEvent;

class CollectionItemClickListener implements View.OnClickListener {
    final CollectionItemViewHolder owner;
    final CollectionItemViewHolder.CollectionViewHolder holder;

    CollectionItemClickListener(CollectionItemViewHolder owner,
                                       CollectionItemViewHolder.CollectionViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.sendEvent(new HomeEvent(HomeEvent.HomeEventType.CLICK_ITEM_HOME_PAGE, owner.data));
    }
}
