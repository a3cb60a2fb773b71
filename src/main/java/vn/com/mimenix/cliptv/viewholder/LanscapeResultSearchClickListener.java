/*
 * Click handler for a result shown by a LanscapeResultSearchViewHolder. Each click sends a
 * SHOW_DETAIL SuggestEvent carrying the owner's data through the inner HomeFragmentViewHolder, as
 * OtherContentsClickListener also does.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.SuggestEvent;

class LanscapeResultSearchClickListener implements View.OnClickListener {
    final LanscapeResultSearchViewHolder owner;
    final LanscapeResultSearchViewHolder.HomeFragmentViewHolder holder;

    LanscapeResultSearchClickListener(LanscapeResultSearchViewHolder owner,
                                      LanscapeResultSearchViewHolder.HomeFragmentViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.sendEvent(new SuggestEvent(SuggestEvent.SuggestEventType.SHOW_DETAIL, owner.data));
    }
}
