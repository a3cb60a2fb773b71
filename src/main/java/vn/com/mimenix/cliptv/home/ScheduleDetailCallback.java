/*
 * Receives the programme details fetched for a tapped schedule item and decides which screen the
 * fragment starts. A reply is used only when its code is 0 and it carries data; any other reply,
 * and any error, starts nothing. A programme whose end time is past goes to the live player as a
 * schedule card. Otherwise a channel card goes either to the waiting alert or straight to the live
 * player, as the DateUtils checks decide.
 */
package vn.com.mimenix.cliptv.home;

import android.content.Intent;
import android.os.Bundle;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.HomeObject;
import vn.com.mimenix.cliptv.model.ScheduleData;
import vn.com.mimenix.cliptv.model.TvProgram;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.tv.WaitingTvProgramAlertActivity;
import vn.com.mimenix.cliptv.tv.player.LiveTvPlayerActivity;
import vn.com.mimenix.cliptv.util.DateUtils;

class ScheduleDetailCallback implements HttpRequest.ResponseCallback<com.vn.vega.base.model.VegaObject<vn.com.mimenix.cliptv.model.ScheduleData>> {
    final ShowAllDetailFragment fragment;
    final HomeObject homeObject;

    ScheduleDetailCallback(
            ShowAllDetailFragment fragment,
            HomeObject homeObject) {
        this.fragment = fragment;
        this.homeObject = homeObject;
    }

    /**
     * Nothing is prepared before the request runs.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onFinish(VegaObject<ScheduleData> data) {
        if(data.getCode()==0 && data.getData()!= null){
            ScheduleData program = data.getData();
            // The tv object gets its id, channel and title here, and the branches below add
            // timestamps before it becomes the card payload.
            final TvProgram tv = new TvProgram();
            tv.setId(homeObject.getId());
            tv.setLive_channel_id(program.getLive_channel_id());
            tv.setTitle(program.getTitle());
            //if program played
            if(DateUtils.isPast(program.getEnd_time())){

                // Replays keep the tapped item's id and its own start and end timestamps rather
                // than the fetched ones, and are typed LIVE_CHANNEL_SCHEDULE.
                Card card = new Card();
                card.setId(homeObject.getId());
                card.setDataType(Type.LIVE_CHANNEL_SCHEDULE);
                tv.setTitle(program.getTitle());
                tv.setLive_channel_id(program.getLive_channel_id());
                tv.setStart_timestamp(homeObject.getStart_timestamp());
                tv.setEnd_timestamp(homeObject.getEnd_timestamp());
                card.setPayLoad(tv);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDER_CARD", card);
                Intent intent = new Intent(fragment.getActivity(), LiveTvPlayerActivity.class);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
            } else {
                // For programmes that have not ended, the fetched times are used, and the card is
                // keyed by the channel id rather than the tapped item's id.
                tv.setEnd_timestamp(program.getEnd_time());
                tv.setStart_timestamp(program.getStart_time());
                tv.setLive_channel_id(program.getLive_channel_id());
                tv.setLive_channel_name(program.getChannel_name());
                tv.setTitle(program.getTitle());
                Card card = new Card();
                card.setId(tv.getLive_channel_id());
                card.setDataType(Type.LIVE_CHANNEL);
                card.setPayLoad(tv);

                //check playing live channel
                // not have time start again move to playing live
                if(DateUtils.isAfter(tv.getStart_timestamp(), tv.getEnd_timestamp(), tv.getSystem_time())){
                    //check waiting tv program
                    Bundle bundle = new Bundle();
                    // PROGRAM_END carries DateUtils.isBefore's result for the same start, end and
                    // system time to the alert screen.
                    if(DateUtils.isBefore(tv.getStart_timestamp(), tv.getEnd_timestamp(), tv.getSystem_time())) {
                        //program has ended
                        bundle.putBoolean("PROGRAM_END", true);
                    } else {
                        bundle.putBoolean("PROGRAM_END", false);
                    }
                    bundle.putSerializable("BUNDER_CARD", card);
                    Intent intent = new Intent(fragment.getActivity(), WaitingTvProgramAlertActivity.class);
                    intent.putExtras(bundle);
                    fragment.startActivity(intent);
                } else {
                    // When isAfter is false, the channel card opens the live player directly.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDER_CARD", card);
                    Intent intent = new Intent(fragment.getActivity(), LiveTvPlayerActivity.class);
                    intent.putExtras(bundle);
                    fragment.startActivity(intent);
                }
            }
        }

    }

    @Override
    public void onError(Throwable e) {
        // Failures are only printed, and the user sees no screen change.
        e.printStackTrace();
    }
}
