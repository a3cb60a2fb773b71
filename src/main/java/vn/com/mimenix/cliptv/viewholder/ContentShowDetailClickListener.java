/*
 * Click handler for a show-detail content cell. Each click records an info-page analytics event
 * and then sends a CLICK_CONTENT_DETAIL_SHOW ContentEvent carrying the owner's data through the
 * holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.ContentEvent;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class ContentShowDetailClickListener implements View.OnClickListener {
    final ContentShowDetailViewHolder owner;
    final ContentShowDetailViewHolder.ShowViewHolder holder;

    ContentShowDetailClickListener(ContentShowDetailViewHolder owner,
                                          ContentShowDetailViewHolder.ShowViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The tracker instance comes from the context of the holder's rootView, so rootView must
        // be non-null when the click fires; analytics always runs before the event is sent.
        AnalyticsTracker.getInstance(holder.rootView.getContext()).trackInfoPage("Click ch\u1ecdn video",42,"");
        holder.sendEvent(new ContentEvent(ContentEvent.ContentEventType.CLICK_CONTENT_DETAIL_SHOW, owner.data));
    }
}
