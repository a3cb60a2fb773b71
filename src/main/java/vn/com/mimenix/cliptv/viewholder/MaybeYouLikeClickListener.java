/*
 * Click handler for a card in the maybe-you-like section: it first records an analytics event with
 * the program title, then posts a play click carrying the program on the default EventBus, in that
 * order.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class MaybeYouLikeClickListener implements View.OnClickListener {
	final MaybeYouLikeAdapter owner;
	final MaybeYouLikeAdapter.MaybeYouLikeViewHolder holder;

	MaybeYouLikeClickListener(MaybeYouLikeAdapter owner,
			MaybeYouLikeAdapter.MaybeYouLikeViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		AnalyticsTracker                   .getInstance(holder.rootLayout.getContext())
                                .trackInfoPage("Click có thể bạn thích", 43, owner.data.getTitle());
		EventBus.getDefault().post(
                new ClickEvent(ClickEvent.ClickEventType.FILM_SINGLE_MAYBE_YOULIKE_PLAY_COMPLETED_CLICK, owner.data));

        }
}
