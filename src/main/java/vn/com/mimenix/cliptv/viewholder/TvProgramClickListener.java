/*
 * Handles a click on a TV program row. A selected row posts RELATE_CLOSE_CLICK on the EventBus.
 * Otherwise a program for which DateUtils.isBefore holds is sent as TVPROGRAM_SELECTED through the
 * holder or opens the owner's replay dialog.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.util.DateUtils;

class TvProgramClickListener implements View.OnClickListener {
    final TvProgramItemView owner;
    final TvProgramItemView.TvProgramViewHolder holder;

    TvProgramClickListener(TvProgramItemView owner, TvProgramItemView.TvProgramViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (owner.data.isSelected()) {
            EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.RELATE_CLOSE_CLICK));
        } else {
            // Only programs for which isBefore holds react; a row that fails it does nothing on
            // click.
            if (DateUtils.isBefore(owner.data.getStart_timestamp(), owner.data.getEnd_timestamp(),
                    owner.data.getSystem_time())) {

                // getIs_recorded() equal to 1 sends the selection event; any other value, such as
                // 0, shows the replay dialog instead.
                if (owner.data.getIs_recorded() == 1) {
                    holder.sendEvent(new ClickEvent(ClickEvent.ClickEventType.TVPROGRAM_SELECTED, owner.data));
                } else {
                    owner.showReplayDialog(holder);
                }
            }

        }

    }
}
