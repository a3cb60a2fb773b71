/*
 * Handles a click on the category option in ChannelListFragment's option popup. It tracks the
 * click, marks the option's icons as selected, and posts a category event followed by a back
 * event. It then stores 1 under the live-channel menu setting key and dismisses the popup.
 */
package vn.com.mimenix.cliptv.chanel;

import android.view.View;
import android.widget.ImageView;

import com.vn.vega.base.util.PreferenceUtil;

import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class MenuClickListener implements View.OnClickListener {

    final ChannelListFragment fragment;
    final ImageView selectedIcon;
    final ImageView defaultIcon;

    MenuClickListener(ChannelListFragment fragment, ImageView selectedIcon, ImageView defaultIcon) {
        this.fragment = fragment;
        this.selectedIcon = selectedIcon;
        this.defaultIcon = defaultIcon;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance(fragment.getContext()).trackLiveTv("Click setting", 22, "Click thể loại");
        // The selected icon is shown and the default one hidden, so the option appears chosen.
        selectedIcon.setVisibility(View.VISIBLE);
        defaultIcon.setVisibility(View.GONE);
        fragment.postEvent(new ClickEvent(ClickEvent.ClickEventType.CHANNEL_CATEGORY));
        fragment.postEvent(new ClickEvent(ClickEvent.ClickEventType.BACK_CLICK));
        PreferenceUtil.putInt(fragment.getContext(), "OPTION_MENU_SETTING_LIVE_CHANNEL", 1);
        fragment.optionPopup.dismiss();
    }
}
