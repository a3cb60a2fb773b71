/*
 * Handles a tap on the category option. It logs an analytics event and moves the check mark to the
 * category row. It then posts the category choice and a back click, and saves the choice as 1 so
 * the fragment restores it next time.
 */
package vn.com.mimenix.cliptv.chanel.ChannelOption;

import android.view.View;

import com.vn.vega.base.util.PreferenceUtil;

import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class CategoryClickListener implements View.OnClickListener {

    CategoryClickListener(ChannelListOptionFragment fragment) {
        this.fragment = fragment;
    }

    private final ChannelListOptionFragment fragment;

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance(fragment.getContext()).trackLiveTv("Click setting",
                22,
                "Click th\u1ec3 lo\u1ea1i");
        fragment.img_select1.setVisibility(View.VISIBLE);
        fragment.img_select2.setVisibility(View.GONE);
        // Posting the category event before the back click lets listeners see the new choice
        // before the option screen closes.
        fragment.postEvent(new ClickEvent(ClickEvent.ClickEventType.CHANNEL_CATEGORY));
        fragment.postEvent(new ClickEvent(ClickEvent.ClickEventType.BACK_CLICK));
        // 1 is the value the fragment reads back as the category option.
        PreferenceUtil.putInt(fragment.getContext(), "OPTION_MENU_SETTING_LIVE_CHANNEL", 1);
    }
}
