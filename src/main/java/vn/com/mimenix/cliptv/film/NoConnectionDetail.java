/*
 * Fragment shown when film details cannot load for lack of network; its retry and back buttons
 * post click events that the hosting activity answers by reloading or going back.
 */
package vn.com.mimenix.cliptv.film;

import android.os.Bundle;

import butterknife.OnClick;

import com.vn.vega.base.ui.BaseFragment;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.events.ClickEvent;

public class NoConnectionDetail extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_no_connection_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @OnClick(R.id.btn_retry)
    public void retryClick() {
        // The host activity reloads on this event only if the network is back.
        postEvent(new ClickEvent(ClickEvent.ClickEventType.NO_NETWORK_RETRY_CLICK));
    }

    @OnClick(R.id.btn_back)
    public void backClick() {
        postEvent(new ClickEvent(ClickEvent.ClickEventType.BACK_CLICK));
    }
}
