/*
 * On a click, this listener logs an info-page tracking entry. It then requests playback by sending
 * a play-video content event with the held item's program through the header.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.ContentEvent;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class PlayClickListener implements View.OnClickListener {
    final HeaderShowDetailViewHolder holder;

    PlayClickListener(HeaderShowDetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance(holder.header.imgPlay.getContext()).trackInfoPage("Click play",36,"");
        // The program is read from the holder's item at click time, not when the listener was
        // built.
        holder.header.sendEvent(new ContentEvent(ContentEvent.ContentEventType.EVENT_PLAY_VIDEO, holder.item.getProgram()));
    }
}
