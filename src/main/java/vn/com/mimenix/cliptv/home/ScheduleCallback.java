/*
 * Handles the schedule lookup for a tapped slide item and opens a screen from the result. When the
 * program's end time is past, it opens the live player with a schedule-type card keyed by the
 * slide id. Otherwise it builds a live-channel card keyed by the channel id. Depending on
 * DateUtils.isAfter, it then shows either a waiting alert or the live player. A non-zero code or
 * missing data opens nothing.
 */
package vn.com.mimenix.cliptv.home;

import android.content.Intent;
import android.os.Bundle;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.util.DateUtils;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.ScheduleData;
import vn.com.mimenix.cliptv.model.SlideItem;
import vn.com.mimenix.cliptv.model.TvProgram;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.tv.WaitingTvProgramAlertActivity;
import vn.com.mimenix.cliptv.tv.player.LiveTvPlayerActivity;

class ScheduleCallback implements HttpRequest.ResponseCallback<VegaObject<ScheduleData>> {
  final HomeActivity activity;
  /**
   * The tapped slide; only its id is used, as the card id in the past-program branch.
   */
  final SlideItem item;

  ScheduleCallback(HomeActivity activity, SlideItem item) {
    this.activity = activity;
    this.item = item;
  }

  @Override public void onStart() {

  }

  @Override public void onFinish(VegaObject<ScheduleData> scheduleResVegaObject) {
    if (scheduleResVegaObject.getCode() == 0 && scheduleResVegaObject.getData() != null) {
      ScheduleData scheduleData = scheduleResVegaObject.getData();
      TvProgram tvProgram = new TvProgram();

      // In this branch the payload carries the title, the channel and both timestamps, but not the
      // channel name, which only the other branch sets.
      if (DateUtils.isPast(scheduleData.getEnd_time())) {
        Card card = new Card();
        card.setId(item.getId());
        card.setDataType(Type.LIVE_CHANNEL_SCHEDULE);

        tvProgram.setTitle(scheduleData.getTitle());
        tvProgram.setLive_channel_id(scheduleData.getLive_channel_id());
        tvProgram.setStart_timestamp(scheduleData.getStart_time());
        tvProgram.setEnd_timestamp(scheduleData.getEnd_time());

        card.setPayLoad(tvProgram);

        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", card);
        Intent detailIntent = new Intent(activity, LiveTvPlayerActivity.class);
        detailIntent.putExtras(bundle);
        activity.startActivity(detailIntent);

      } else {

        tvProgram.setEnd_timestamp(scheduleData.getEnd_time());
        tvProgram.setStart_timestamp(scheduleData.getStart_time());
        tvProgram.setLive_channel_id(scheduleData.getLive_channel_id());
        tvProgram.setLive_channel_name(scheduleData.getChannel_name());
        tvProgram.setTitle(scheduleData.getTitle());

        Card card = new Card();
        card.setId(tvProgram.getLive_channel_id());
        card.setDataType(Type.LIVE_CHANNEL);
        card.setPayLoad(tvProgram);

        // isAfter and isBefore both receive the start time, the end time and the program's system
        // time. isAfter chooses the waiting alert over direct playback, and isBefore only decides
        // the PROGRAM_END flag passed to that alert.
        if (DateUtils.isAfter(tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp(),
            tvProgram.getSystem_time())) {
          Bundle bundle = new Bundle();
          if (DateUtils.isBefore(tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp(), tvProgram.getSystem_time())) {
            bundle.putBoolean("PROGRAM_END", true);
          } else {
            bundle.putBoolean("PROGRAM_END", false);
          }
          // Every branch uses the same "BUNDER_CARD" key, so both target activities read the card
          // under that one key.
          bundle.putSerializable("BUNDER_CARD", card);
          Intent detailIntent = new Intent(activity, WaitingTvProgramAlertActivity.class);
          detailIntent.putExtras(bundle);
          activity.startActivity(detailIntent);
        } else {
          Bundle bundle = new Bundle();
          bundle.putSerializable("BUNDER_CARD", card);
          Intent detailIntent = new Intent(activity, LiveTvPlayerActivity.class);
          detailIntent.putExtras(bundle);
          activity.startActivity(detailIntent);
        }
      }
    }
  }

  @Override public void onError(Throwable throwable) {
    // A failure opens no screen; the no-connection toast tells the user.
    throwable.printStackTrace();
    activity.showToast(activity.getString(R.string.not_connect_to_server));
  }
}
