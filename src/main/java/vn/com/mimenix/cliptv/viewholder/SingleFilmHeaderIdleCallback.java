/*
 * Response callback tied to a single-film header: any error has its stack trace printed, and
 * neither the start nor the reply changes state.
 */
package vn.com.mimenix.cliptv.viewholder;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.request.ResponseCallback;

class SingleFilmHeaderIdleCallback implements ResponseCallback<VegaObject> {
    final SingleFilmHeaderViewHolder holder;

    SingleFilmHeaderIdleCallback(SingleFilmHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onFinish(VegaObject vegaobject) {
    }

    @Override
    public void onStart() {
    }
}
