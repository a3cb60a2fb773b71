/*
 * Tracks a settings click for live TV, then asks ChannelListFragment to show its option popup,
 * passing the clicked view.
 */
package vn.com.mimenix.cliptv.chanel;

import android.view.View;

import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class SettingClickListener implements View.OnClickListener {

    final ChannelListFragment fragment;

    SettingClickListener(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance(fragment.getContext()).trackLiveTv("Click setting", 24, "");
        fragment.showOptionPopup(view);
    }
}
