/*
 * Handles a response about the live channel. Only a non-null response with code 1002 opens
 * LiveChannelLimitTimeActivity, passing the server message under the MESSAGE_ERROR extra, and then
 * finishes the hosting activity so the player closes behind it. Any other code is ignored, a
 * failed request only prints its stack trace, and onStart does nothing.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.content.Intent;
import android.os.Bundle;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.tv.LiveChannelLimitTimeActivity;

class LimitTimeErrorCallback implements HttpRequest.ResponseCallback<VegaObject> {
    private final LiveTvPlayerFragment fragment;

    LimitTimeErrorCallback(LiveTvPlayerFragment liveTvPlayerFragment) {
        this.fragment = liveTvPlayerFragment;
    }

    @Override
    public void onFinish(VegaObject vegaobject)
    {
        // Code 1002: the live channel's viewing time limit was reached
        if(vegaobject != null && vegaobject.getCode() == 1002)
        {
            Intent intent = new Intent(fragment.getActivity(), LiveChannelLimitTimeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("MESSAGE_ERROR", vegaobject.getMessage());
            intent.putExtras(bundle);
            fragment.getActivity().startActivity(intent);
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onError(Throwable throwable)
    {
        throwable.printStackTrace();
    }

    @Override
    public void onStart()
    {
    }
}
