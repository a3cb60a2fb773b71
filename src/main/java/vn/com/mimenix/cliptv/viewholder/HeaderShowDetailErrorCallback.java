/*
 * A response callback that ignores start and finish and only prints the stack trace of an error.
 * It stores the HeaderShowDetailViewHolder it was built with, but none of its methods touch it.
 */
package vn.com.mimenix.cliptv.viewholder;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

class HeaderShowDetailErrorCallback implements HttpRequest.ResponseCallback<VegaObject> {
    final HeaderShowDetailViewHolder holder;

    HeaderShowDetailErrorCallback(HeaderShowDetailViewHolder headerShowDetailViewHolder) {
        this.holder = headerShowDetailViewHolder;
    }

    @Override
    public void onFinish(VegaObject vegaObject) {
    }


    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onStart() {
    }
}
