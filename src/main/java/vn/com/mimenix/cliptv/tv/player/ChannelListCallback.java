/*
 * Handles the channel-list request for the live TV fragment. onStart shows the fragment's loading
 * indicator, and both onFinish and onError hide it. A non-empty result replaces
 * fragment.channelList, while a null response, null data or an empty list returns early and leaves
 * the previous list untouched.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.util.Log;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.model.Channel;

class ChannelListCallback implements HttpRequest.ResponseCallback<VegaObject<List<Channel>>> {
    private final LiveTvPlayerFragment fragment;

    ChannelListCallback(LiveTvPlayerFragment liveTvPlayerFragment) {
        this.fragment = liveTvPlayerFragment;
    }

    @Override
    public void onFinish(VegaObject<List<Channel>> vegaobject)
    {
        fragment.hideLoading();
        if(vegaobject == null || vegaobject.getData() == null || vegaobject.getData().size() == 0)
            return;
        Log.e("category", vegaobject.getData().get(0).getThumb());
        fragment.channelList = vegaobject.getData();
    }

    @Override
    public void onError(Throwable throwable)
    {
        fragment.hideLoading();
    }

    @Override
    public void onStart()
    {
        fragment.showDefaultLoading();
    }
}
