/*
 * Click handler for a quality option. Clicking the selected option only posts QUALITY_CLOSE_CLICK.
 * Any other option posts SELECTED_PROFILE, then QUALITY_SELECTED, then QUALITY_CLOSE_CLICK on the
 * default EventBus.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;

class QualityItemClickListener implements View.OnClickListener {
    final QualityItemView owner;
    final QualityItemView.PhotoViewHolder holder;

    QualityItemClickListener(QualityItemView owner, QualityItemView.PhotoViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        if (owner.data.isSelected()) {
            EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.QUALITY_CLOSE_CLICK));
        } else {
            ClickEvent event = new ClickEvent(ClickEvent.ClickEventType.QUALITY_SELECTED);
            // Two different indexes are sent: QUALITY_SELECTED gets the button's pos minus one
            // (for example, pos 3 gives 2), while SELECTED_PROFILE gets the data's own pos
            // unchanged.
            event.setData(holder.qualityBtn.getPos() - 1);
            ContentDetailEvent profileEvent = new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.SELECTED_PROFILE);
            profileEvent.setData(owner.data.getPos());
            // The profile event is posted before the selection and close events, so subscribers
            // handle the new profile before the close request.
            EventBus.getDefault().post(profileEvent);
            EventBus.getDefault().post(event);
            EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.QUALITY_CLOSE_CLICK));
        }

    }
}
