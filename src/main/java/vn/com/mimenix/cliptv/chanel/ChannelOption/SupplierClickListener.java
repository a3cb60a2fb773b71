/*
 * Handles a tap on the supplier option. It logs an analytics event and moves the check mark to the
 * supplier row. It then posts the supplier choice and a back click, and saves the choice as 2 so
 * the fragment restores it next time.
 */
package vn.com.mimenix.cliptv.chanel.ChannelOption;

import android.view.View;

import com.vn.vega.base.util.PreferenceUtil;

import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class SupplierClickListener implements View.OnClickListener {

    SupplierClickListener(ChannelListOptionFragment fragment) {
        this.fragment = fragment;
    }

    private final ChannelListOptionFragment fragment;

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance(fragment.getContext()).trackLiveTv("Click setting",
                23,
                "Click nh\u00e0 cung c\u1ea5p");
        fragment.img_select2.setVisibility(View.VISIBLE);
        fragment.img_select1.setVisibility(View.GONE);
        // Posting the supplier event before the back click lets listeners see the new choice
        // before the option screen closes.
        fragment.postEvent(new ClickEvent(ClickEvent.ClickEventType.CHANNEL_SUPPLIER));
        fragment.postEvent(new ClickEvent(ClickEvent.ClickEventType.BACK_CLICK));
        // 2 is the value the fragment reads back as the supplier option.
        PreferenceUtil.putInt(fragment.getContext(), "OPTION_MENU_SETTING_LIVE_CHANNEL", 2);
    }
}
