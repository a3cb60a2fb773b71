package vn.com.mimenix.cliptv.viewholder;

import android.util.Log;

import com.vn.vega.base.holder.BindingViewHolder;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.request.ResponseCallback;

import vn.com.mimenix.cliptv.events.ClickEvent;

/**
 * Callback for removing one watched-history item on the server. The row is removed locally only
 * when the reply succeeds.
 */
class WatchedHistoryRemoveCallback implements ResponseCallback<VegaObject> {
    final ItemWatchedHistory owner;
    final int position;
    final BindingViewHolder eventPoster;

    WatchedHistoryRemoveCallback(ItemWatchedHistory itemwatchedhistory, int position, BindingViewHolder bindingviewholder) {
        this.owner = itemwatchedhistory;
        this.position = position;
        this.eventPoster = bindingviewholder;
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        Log.e("error", throwable.toString());
    }

    @Override
    public void onFinish(VegaObject vegaobject) {
        boolean success;
        // Only code 0 counts as success, and any other code leaves the list untouched.
        if (vegaobject.getCode() == 0) {
            success = true;
        } else {
            success = false;
        }
        if (success) {
            // The row at the position captured when the listener was built is removed. The refresh
            // event is sent only after removal succeeds. Any exception from the removal is
            // printed, and the refresh is then skipped.
            try {
                owner.getAdapter().removeAt(position);
                eventPoster.sendEvent(new ClickEvent(ClickEvent.ClickEventType.REFRESH_PAGE, owner.data));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
    }
}
