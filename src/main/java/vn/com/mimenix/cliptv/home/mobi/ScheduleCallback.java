/*
 * Turns the schedule reply for a tapped home item into a screen to open. With code 0 and data
 * present, it builds a TvProgram from the item's id and the schedule's channel and title. If the
 * end time has passed, a LIVE_CHANNEL_SCHEDULE card goes to LiveTvPlayerActivity. Otherwise a
 * LIVE_CHANNEL card goes to WaitingTvProgramAlertActivity when DateUtils.isAfter holds, or else to
 * the live player. Other codes or null data do nothing, and errors show a toast.
 */
package vn.com.mimenix.cliptv.home.mobi;

import android.content.Intent;
import android.os.Bundle;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.HomeObject;
import vn.com.mimenix.cliptv.model.ScheduleData;
import vn.com.mimenix.cliptv.model.TvProgram;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.tv.WaitingTvProgramAlertActivity;
import vn.com.mimenix.cliptv.tv.player.LiveTvPlayerActivity;
import vn.com.mimenix.cliptv.util.DateUtils;

class ScheduleCallback implements HttpRequest.ResponseCallback<VegaObject<ScheduleData>> {

    final HomeFragment homeFragment;
    /**
     * The item whose schedule was requested. Its id becomes the program id, and its own timestamps
     * are used in the past branch.
     */
    final HomeObject homeObject;

    ScheduleCallback(HomeFragment homeFragment, HomeObject homeObject) {
        this.homeFragment = homeFragment;
        this.homeObject = homeObject;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(VegaObject<ScheduleData> scheduleDataVegaObject) {
        // The reply object is dereferenced without a null check.
        if (scheduleDataVegaObject.getCode() == 0) {
            if (scheduleDataVegaObject.getData() != null) {
                ScheduleData data = scheduleDataVegaObject.getData();
                TvProgram program = new TvProgram();
                program.setId(homeObject.getId());
                program.setLive_channel_id(data.getLive_channel_id());
                program.setTitle(data.getTitle());
                // The branch depends only on whether the schedule's end_time is past, according to
                // DateUtils.isPast.
                if (DateUtils.isPast(data.getEnd_time())) {
                    Card card = new Card();
                    // In this branch the card is keyed by the item id. The other branch keys it by
                    // the live channel id.
                    card.setId(homeObject.getId());
                    card.setDataType(Type.LIVE_CHANNEL_SCHEDULE);
                    program.setTitle(data.getTitle());
                    program.setLive_channel_id(data.getLive_channel_id());
                    program.setStart_timestamp(homeObject.getStart_timestamp());
                    program.setEnd_timestamp(homeObject.getEnd_timestamp());
                    card.setPayLoad(program);
                    Bundle bd = new Bundle();
                    // All three launches put the card under the same "BUNDER_CARD" key.
                    bd.putSerializable("BUNDER_CARD", card);
                    Intent intent = new Intent(homeFragment.getActivity(), LiveTvPlayerActivity.class);
                    intent.putExtras(bd);
                    homeFragment.startActivity(intent);
                } else {
                    // Here the program takes its start and end times from the schedule, not from
                    // the item.
                    program.setEnd_timestamp(data.getEnd_time());
                    program.setStart_timestamp(data.getStart_time());
                    program.setLive_channel_id(data.getLive_channel_id());
                    program.setLive_channel_name(data.getChannel_name());
                    program.setTitle(data.getTitle());

                    Card card = new Card();
                    card.setId(program.getLive_channel_id());
                    card.setDataType(Type.LIVE_CHANNEL);
                    card.setPayLoad(program);

                    // isAfter is given start, end and the program's system time to choose the
                    // waiting screen. isBefore then sets the PROGRAM_END flag that screen
                    // receives.
                    if (DateUtils.isAfter(program.getStart_timestamp(), program.getEnd_timestamp(), program.getSystem_time())) {
                        Bundle bd = new Bundle();
                        if (DateUtils.isBefore(program.getStart_timestamp(), program.getEnd_timestamp(), program.getSystem_time())) {
                            bd.putBoolean("PROGRAM_END", true);
                        } else {
                            bd.putBoolean("PROGRAM_END", false);
                        }
                        bd.putSerializable("BUNDER_CARD", card);
                        Intent intent = new Intent(homeFragment.getActivity(), WaitingTvProgramAlertActivity.class);
                        intent.putExtras(bd);
                        homeFragment.startActivity(intent);
                    } else {
                        Bundle bd = new Bundle();
                        bd.putSerializable("BUNDER_CARD", card);
                        Intent intent = new Intent(homeFragment.getActivity(), LiveTvPlayerActivity.class);
                        intent.putExtras(bd);
                        homeFragment.startActivity(intent);
                    }
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // The toast is shown only while attached, because getString needs a context.
        if (homeFragment.getActivity() != null) {
            homeFragment.showToast(homeFragment.getString(R.string.not_connect_to_server));
        }
    }
}
