/*
 * Applies a notification detail response to NotifiMenuDetailFragment. It hides loading, sets the
 * DetailActivity title when the response has a non-empty one, and renders the HTML description as
 * styled text.
 */
package vn.com.mimenix.cliptv.notify;

import android.text.Html;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.activities.DetailActivity;
import vn.com.mimenix.cliptv.model.Notify;

class NotifyDetailCallback implements HttpRequest.ResponseCallback<VegaObject<Notify>> {
    final NotifiMenuDetailFragment fragment;

    NotifyDetailCallback(NotifiMenuDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(VegaObject<Notify> data) {
        fragment.hideLoading();
        // An empty response leaves the text view as it was.
        if (data == null || data.getData() == null) {
            return;
        }
        // The title is set only when the host is a DetailActivity.
        if (fragment.getActivity() != null && fragment.getActivity() instanceof DetailActivity) {
            if (data.getData().getTitle() != null && data.getData().getTitle().length() > 0) {
                ((DetailActivity) fragment.getActivity()).setTitleText(data.getData().getTitle());
            }
        }
        String html = data.getData().getDescription();
        fragment.tv_conten_noti.setText(Html.fromHtml(html));
    }

    @Override
    public void onError(Throwable t) {
        // A failed request only logs the error and hides loading.
        t.printStackTrace();
        fragment.hideLoading();
    }
}
