/*
 * Response callback for a request tied to a series header holder. Start and finish do nothing, and
 * an error only prints its stack trace, so the holder is never updated.
 */
package vn.com.mimenix.cliptv.viewholder;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

class SeriesFilmRequestCallback implements HttpRequest.ResponseCallback<VegaObject> {
    final SeriesFilmHeaderViewHolder holder;

    SeriesFilmRequestCallback(SeriesFilmHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(VegaObject data) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
