package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.SuggestEvent;

/**
 * A click on a video search result posts a SHOW_DETAIL suggest event with that result's model,
 * sent through its VideoViewHolder.
 */
class ResultSearchVideoClickListener implements View.OnClickListener {
    final ResultSearchVideoViewHolder.VideoViewHolder videoHolder;
    final ResultSearchVideoViewHolder resultHolder;

    ResultSearchVideoClickListener(ResultSearchVideoViewHolder resultSearchVideoViewHolder, ResultSearchVideoViewHolder.VideoViewHolder videoViewHolder) {
        this.resultHolder = resultSearchVideoViewHolder;
        this.videoHolder = videoViewHolder;
    }

    @Override
    public void onClick(View v) {
        videoHolder.sendEvent(new SuggestEvent(SuggestEvent.SuggestEventType.SHOW_DETAIL, resultHolder.model));
    }
}
