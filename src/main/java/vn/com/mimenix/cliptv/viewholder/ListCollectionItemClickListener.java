/*
 * Click handler for a ListCollectionItemViewHolder entry. Each click sends a CLICK_ITEM_HOME_PAGE
 * HomeEvent with the owner's data through the inner CollectionViewHolder, the same event type
 * CollectionItemClickListener emits.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.HomeEvent;

class ListCollectionItemClickListener implements View.OnClickListener {
    final ListCollectionItemViewHolder owner;
    final ListCollectionItemViewHolder.CollectionViewHolder holder;

    ListCollectionItemClickListener(ListCollectionItemViewHolder owner,
                                       ListCollectionItemViewHolder.CollectionViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.sendEvent(new HomeEvent(HomeEvent.HomeEventType.CLICK_ITEM_HOME_PAGE, owner.data));
    }
}
