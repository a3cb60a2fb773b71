/*
 * Click handler for an episode in a related-clips list: it records an analytics event for the
 * choice, then posts two events on the default EventBus, a clip-in-season click and a
 * related-panel close, both carrying the item's data.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.text.TextUtils;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class ClipRelateItemClickListener implements View.OnClickListener {
    final ClipRelateItemView relateView;
    final ClipRelateItemView.PhotoViewHolder holder;

    ClipRelateItemClickListener(ClipRelateItemView cliprelateitemview, ClipRelateItemView.PhotoViewHolder photoviewholder) {
        this.relateView = cliprelateitemview;
        this.holder = photoviewholder;
    }

    @Override
    public void onClick(View view) {
        // The label uses the season title when the suggest object has a non-empty one and the
        // plain title otherwise; e.g. season title "S2" and display title "Ep 3" give "S2 : Ep 3".
        if (relateView.data.getSuggest() == null || TextUtils.isEmpty(relateView.data.getSuggest().getSeasonTitle())) {
            AnalyticsTracker.getInstance(holder.item.getContext()).trackVodWatch("Click chọn tập/list", 45, relateView.data.getTitle() + " : " + relateView.data.getTitle_display());
        } else {
            AnalyticsTracker.getInstance(holder.item.getContext()).trackVodWatch("Click chọn tập/list", 45, relateView.data.getSuggest().getSeasonTitle() + " : " + relateView.data.getTitle_display());
        }
        EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.PROGRAM_CLIP_IN_SEASON_CLICK, relateView.data));
        EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.RELATE_CLOSE_CLICK, relateView.data));
    }
}
