/*
 * Click handler for a genre button in a filter list. It sends a FILTER_ITEM_SELECTED FilterEvent
 * carrying the owning GenreButtonItemView's data through the bound holder's sendEvent.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.FilterEvent;

class GenreButtonClickListener implements View.OnClickListener {
    final GenreButtonItemView owner;
    final GenreButtonItemView.GenreButtonViewHolder holder;

    GenreButtonClickListener(GenreButtonItemView owner, GenreButtonItemView.GenreButtonViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.sendEvent(new FilterEvent(FilterEvent.FilterEventType.FILTER_ITEM_SELECTED, owner.data));
    }
}
