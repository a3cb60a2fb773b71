/*
 * Whole-fragment form of the offline view. It uses fragment_no_connection as its own layout, and
 * its ButterKnife-bound retry click posts the same event as the base overlays.
 */
package vn.com.mimenix.cliptv.base;

import android.os.Bundle;

import butterknife.OnClick;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.events.ClickEvent;

/**
 * Shown in place of a screen's content while offline; retry posts NO_NETWORK_RETRY_CLICK.
 */
public class NoConnectionFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_no_connection;
    }

    @Override
    protected boolean useEventBus() {
        // It only posts events, and posting needs no registration.
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @OnClick(R.id.btn_retry)
    public void retryClick() {
        postEvent(new ClickEvent(ClickEvent.ClickEventType.NO_NETWORK_RETRY_CLICK));
    }
}
