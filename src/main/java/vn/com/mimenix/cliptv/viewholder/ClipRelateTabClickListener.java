/*
 * Click handler for a related clip on tablets: it posts a clip-in-season click and then a
 * related-panel close on the default EventBus, both carrying the item's data, with no analytics
 * call.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;

class ClipRelateTabClickListener implements View.OnClickListener {
    final ClipRelateITabLettemView owner;

    ClipRelateTabClickListener(ClipRelateITabLettemView cliprelateitablettemview) {
        this.owner = cliprelateitablettemview;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.PROGRAM_CLIP_IN_SEASON_CLICK, owner.data));
        EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.RELATE_CLOSE_CLICK, owner.data));
    }
}
