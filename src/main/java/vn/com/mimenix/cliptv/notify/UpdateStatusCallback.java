/*
 * Applies the reply to a mark-as-read request for one Notify. Only a reply with code 0 sets the
 * flag to read, refreshes the list and posts UPDATE_COUNT_NOTIFI_MENU. A null reply, any other
 * code or a failed request sets the flag back to unread.
 */
package vn.com.mimenix.cliptv.notify;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.model.Notify;

class UpdateStatusCallback implements HttpRequest.ResponseCallback<VegaObject> {
    final NotifiMenuFragment fragment;
    final Notify notify;

    UpdateStatusCallback(NotifiMenuFragment fragment, Notify notify) {
        this.fragment = fragment;
        this.notify = notify;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish(VegaObject s) {
        fragment.hideLoading();
        // A missing reply or any non-zero code counts as failure.
        if (s == null || s.getCode() != 0) {
            notify.setIs_read(0);
            return;
        }
        notify.setIs_read(1);
        fragment.adapter.notifyDataSetChanged();
        // The event lets other listeners update the unread count.
        fragment.postEvent(new ClickEvent(ClickEvent.ClickEventType.UPDATE_COUNT_NOTIFI_MENU));
    }

    @Override
    public void onError(Throwable t) {
        notify.setIs_read(0);
        t.printStackTrace();
        fragment.hideLoading();
    }
}
