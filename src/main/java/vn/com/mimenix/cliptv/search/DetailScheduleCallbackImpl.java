/*
 * Handles the schedule of a searched item for the detail-results fragment, with the same branches
 * as the list-results callback. A successful response becomes a Card under BUNDER_CARD. The film
 * player opens for an ended program, the waiting screen when DateUtils.isAfter holds, and the live
 * TV player otherwise. A change to one of these two callbacks needs the same change in the other
 * to keep both screens consistent.
 */
package vn.com.mimenix.cliptv.search;

import android.content.Intent;
import android.os.Bundle;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.ScheduleData;
import vn.com.mimenix.cliptv.model.SearchObject;
import vn.com.mimenix.cliptv.model.TvProgram;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.tv.WaitingTvProgramAlertActivity;
import vn.com.mimenix.cliptv.tv.player.LiveTvPlayerActivity;
import vn.com.mimenix.cliptv.util.DateUtils;

class DetailScheduleCallbackImpl implements HttpRequest.ResponseCallback<VegaObject<ScheduleData>> {
    final ResultSearachDetailFragment fragment;
    final SearchObject searchObject;

    DetailScheduleCallbackImpl(ResultSearachDetailFragment fragment, SearchObject searchObject) {
        this.fragment = fragment;
        this.searchObject = searchObject;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(VegaObject<ScheduleData> data) {
        // A nonzero code or a missing body does nothing; a null data object itself would throw on
        // getCode().
        if (data.getCode() == 0 && data.getData() != null) {
            ScheduleData scheduleData = data.getData();
            TvProgram program = new TvProgram();
            // Ended program: the card reuses the searched item's id with type
            // LIVE_CHANNEL_SCHEDULE, and its program carries just the title.
            if (DateUtils.isPast(scheduleData.getEnd_time())) {
                Card card = new Card();
                card.setId(searchObject.getId());
                card.setDataType(Type.LIVE_CHANNEL_SCHEDULE);

                program.setTitle(scheduleData.getTitle());
                card.setPayLoad(program);

                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDER_CARD", card);

                Intent intent = new Intent(fragment.getActivity(), FilmPlayerActivity.class);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
            } else {
                // Running or upcoming program: every schedule field is copied into the TvProgram,
                // and the card is keyed by the live channel id.
                program.setEnd_timestamp(scheduleData.getEnd_time());
                program.setStart_timestamp(scheduleData.getStart_time());
                program.setLive_channel_id(scheduleData.getLive_channel_id());
                program.setLive_channel_name(scheduleData.getChannel_name());
                program.setTitle(scheduleData.getTitle());

                Card card = new Card();
                card.setId(program.getLive_channel_id());
                card.setDataType(Type.LIVE_CHANNEL);
                card.setPayLoad(program);

                // isAfter selects the waiting screen, and isBefore inside it sets the PROGRAM_END
                // flag that screen receives. Both are evaluated with the program's own
                // getSystem_time().
                if (DateUtils.isAfter(program.getStart_timestamp(), program.getEnd_timestamp(), program.getSystem_time())) {
                    Bundle bundle = new Bundle();
                    if (DateUtils.isBefore(program.getStart_timestamp(), program.getEnd_timestamp(), program.getSystem_time())) {
                        bundle.putBoolean("PROGRAM_END", true);
                    } else {
                        bundle.putBoolean("PROGRAM_END", false);
                    }
                    bundle.putSerializable("BUNDER_CARD", card);
                    Intent intent = new Intent(fragment.getActivity(), WaitingTvProgramAlertActivity.class);
                    intent.putExtras(bundle);
                    fragment.startActivity(intent);
                } else {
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
    public void onError(Throwable error) {
        // An error opens no screen; the no-connection toast tells the user.
        error.printStackTrace();
        // Skipped when the fragment is no longer attached, since getActivity() is then null.
        if (fragment.getActivity() != null) {
            fragment.showToast(fragment.getString(R.string.not_connect_to_server));
        }
    }
}
