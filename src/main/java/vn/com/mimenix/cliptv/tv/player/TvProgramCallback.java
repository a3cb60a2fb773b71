/*
 * Receives the program detail response for ReplayLiveTvActivity, stores the TvProgram in the
 * activity's program field and has it shown. onStart and onError do nothing, so a failed or empty
 * response leaves program null and startLiveTvPlayer keeps returning early.
 */
package vn.com.mimenix.cliptv.tv.player;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.model.TvProgram;

class TvProgramCallback implements HttpRequest.ResponseCallback<VegaObject<TvProgram>> {
    final ReplayLiveTvActivity activity;

    TvProgramCallback(ReplayLiveTvActivity a) {
        activity = a;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish(VegaObject<TvProgram> tvProgramVegaObject) {
        if (tvProgramVegaObject != null) {
            activity.program = tvProgramVegaObject.getData();
            if (activity.program != null) {
                activity.showProgram(activity.program);
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
