/*
 * Response callback tied to a series header holder. It ignores start and finish and only prints
 * the stack trace of an error; no method here reads the held holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest.ResponseCallback;

class RequestCallback implements ResponseCallback<VegaObject> {
    final SeriesFilmHeaderViewHolder holder;

    RequestCallback(SeriesFilmHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(VegaObject object) {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
