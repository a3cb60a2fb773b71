/*
 * Click handler for a suggested film in the maybe-you-like row. It logs a VOD suggestion analytics
 * event with the film's title, then posts FILM_SINGLE_MAYBE_YOULIKE_PLAY_COMPLETED_CLICK with the
 * Film on the default EventBus.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class FilmMaybeYouLikeClickListener implements View.OnClickListener {

    final FilmMaybeYouLikeItem owner;
    final FilmMaybeYouLikeItem.MaybeYouLikeViewHolder holder;

    FilmMaybeYouLikeClickListener(FilmMaybeYouLikeItem owner,
                               FilmMaybeYouLikeItem.MaybeYouLikeViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Reads owner.data.getTitle() directly, so the bound Film must be non-null; a null title
        // is handed to the tracker unchanged.
        AnalyticsTracker.getInstance(holder.rootLayout.getContext()).trackVodSuggestion("Click c\u00f3 th\u1ec3 b\u1ea1n th\u00edch",59,owner.data.getTitle());
        EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.FILM_SINGLE_MAYBE_YOULIKE_PLAY_COMPLETED_CLICK,
                owner.data));
    }
}
