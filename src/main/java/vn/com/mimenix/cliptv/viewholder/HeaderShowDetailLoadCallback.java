/*
 * A response callback whose start and finish do nothing; on error it prints the stack trace. The
 * HeaderShowDetailViewHolder passed in is stored but never read by its methods.
 */
package vn.com.mimenix.cliptv.viewholder;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

class HeaderShowDetailLoadCallback implements HttpRequest.ResponseCallback<VegaObject> {
    final HeaderShowDetailViewHolder holder;

    HeaderShowDetailLoadCallback(HeaderShowDetailViewHolder headerShowDetailViewHolder) {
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
