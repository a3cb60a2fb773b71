/*
 * Response callback for a detail request made for a show-detail holder. Only errors have an
 * effect, and that is printing the stack trace. The start and finish hooks ignore both the holder
 * and the response.
 */
package vn.com.mimenix.cliptv.viewholder;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

class ShowDetailCallback implements HttpRequest.ResponseCallback<VegaObject> {

    final HeaderShowDetailViewHolder holder;

    ShowDetailCallback(HeaderShowDetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(VegaObject entityResponseObject) {

    }
}
