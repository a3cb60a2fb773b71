/*
 * Callback for an HttpRequest returning a VegaObject: onStart and onFinish do nothing, and onError
 * only prints the error's stack trace.
 */
package vn.com.mimenix.cliptv.viewholder;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

class SeriesFilmHeaderRequestCallback implements HttpRequest.ResponseCallback<VegaObject> {

    final SeriesFilmHeaderViewHolder holder;

    SeriesFilmHeaderRequestCallback(SeriesFilmHeaderViewHolder holder) {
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
