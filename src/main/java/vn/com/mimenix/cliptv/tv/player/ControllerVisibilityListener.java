/*
 * Forwards controller show and hide callbacks to the fragment through the static
 * LiveTvPlayerFragment.setControllerVisible, passing true from onVisible and false from onHidden,
 * each after the BaseContextListener behaviour has run.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.content.Context;

import vn.com.mimenix.cliptv.listener.BaseContextListener;

class ControllerVisibilityListener extends BaseContextListener {
    private final LiveTvPlayerFragment fragment;

    ControllerVisibilityListener(LiveTvPlayerFragment liveTvPlayerFragment, Context context) {
        super(context);
        this.fragment = liveTvPlayerFragment;
    }

    @Override
    public void onVisible()
    {
        super.onVisible();
        LiveTvPlayerFragment.setControllerVisible(fragment, true);
    }

    @Override
    public void onHidden()
    {
        super.onHidden();
        LiveTvPlayerFragment.setControllerVisible(fragment, false);
    }
}
