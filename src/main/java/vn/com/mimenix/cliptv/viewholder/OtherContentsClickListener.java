/*
 * Click handler for an item of an OtherContentsResultSearchViewHolder. Each click sends a
 * SHOW_DETAIL SuggestEvent with the owner's data through the inner FavoriteViewHolder, matching
 * LanscapeResultSearchClickListener.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.SuggestEvent;

class OtherContentsClickListener implements View.OnClickListener {
    final OtherContentsResultSearchViewHolder owner;
    final OtherContentsResultSearchViewHolder.FavoriteViewHolder holder;

    OtherContentsClickListener(OtherContentsResultSearchViewHolder owner,
                                          OtherContentsResultSearchViewHolder.FavoriteViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.sendEvent(new SuggestEvent(SuggestEvent.SuggestEventType.SHOW_DETAIL, owner.data));
    }
}
