/*
 * Callback for the playback-log upload. Any finished response, including a null one or one
 * carrying an error code, logs success and replaces fragment.playbackLog with a fresh DataLog. A
 * failed request only logs and keeps the collected log.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.util.Log;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.model.DataLog;

class LogPlayerCallback implements HttpRequest.ResponseCallback<VegaObject> {
    private final LiveTvPlayerFragment fragment;

    LogPlayerCallback(LiveTvPlayerFragment liveTvPlayerFragment) {
        this.fragment = liveTvPlayerFragment;
    }

    @Override
    public void onFinish(VegaObject vegaobject)
    {
        Log.e("LogPlayer", "LogPlayer success");
        fragment.playbackLog = new DataLog();
    }

    @Override
    public void onError(Throwable throwable)
    {
        Log.e("LogPlayer", "LogPlayer failed");
    }

    @Override
    public void onStart()
    {
    }
}
