/*
 * Handles the response for a scheduled programme. It stores the programme on the fragment and
 * gives the controller the programme's length. It then loads the schedule stream for the current
 * card and shows the programme thumbnail if there is one. Errors are ignored.
 */
package vn.com.mimenix.cliptv.tv.player;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.model.TvProgram;
import vn.com.mimenix.cliptv.model.Type;

class LiveTvProgramCallback implements HttpRequest.ResponseCallback<VegaObject<TvProgram>> {

    final LiveTvPlayerFragment fragment;

    LiveTvProgramCallback(LiveTvPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(VegaObject<TvProgram> vegaObject) {
        if (vegaObject != null && vegaObject.getData() != null) {
            fragment.program = vegaObject.getData();
            // Duration is end minus start in the timestamps' own unit. For example, start 1000 and
            // end 4600 give 3600.
            fragment.controllerView.setTvProgramDuaration(fragment.program.getEnd_timestamp() - fragment.program.getStart_timestamp());
            // The stream is requested with the card's id, not the programme's, using the schedule
            // stream type.
            fragment.loadStream(fragment.card.getId(), Type.LIVE_CHANNEL_SCHEDULE);
            // The thumbnail must be non-null; an empty string keeps the current thumbnail.
            if (!fragment.program.getThumb().isEmpty()) {
                fragment.controllerView.setThumbChannel(fragment.program.getThumb());
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {

    }
}
