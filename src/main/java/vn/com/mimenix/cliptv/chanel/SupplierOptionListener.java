/*
 * Handles a tap on the supplier row of the option popup. It records an analytics event, switches
 * the check icons, asks ChannelListFragment to reload by supplier, posts a back click, stores mode
 * 2 and closes the popup.
 */
package vn.com.mimenix.cliptv.chanel;

import android.view.View;
import android.widget.ImageView;

import com.vn.vega.base.util.PreferenceUtil;

import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class SupplierOptionListener implements View.OnClickListener {
    final ChannelListFragment fragment;
    final ImageView supplierCheckIcon;
    final ImageView categoryCheckIcon;

    SupplierOptionListener(ChannelListFragment fragment, ImageView supplierIcon, ImageView categoryIcon) {
        this.fragment = fragment;
        supplierCheckIcon = supplierIcon;
        categoryCheckIcon = categoryIcon;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance(fragment.getContext()).trackLiveTv("Click setting", 23,
                "Click nh\u00e0 cung c\u1ea5p");
        supplierCheckIcon.setVisibility(View.VISIBLE);
        categoryCheckIcon.setVisibility(View.GONE);
        // CHANNEL_SUPPLIER makes handleEvent call loadLiveTvMenus; the stored 2 then makes later
        // first loads and network retries use the same source.
        fragment.postEvent(new ClickEvent(ClickEvent.ClickEventType.CHANNEL_SUPPLIER));
        fragment.postEvent(new ClickEvent(ClickEvent.ClickEventType.BACK_CLICK));
        // 2: live channels listed by supplier
        PreferenceUtil.putInt(fragment.getContext(),
                "OPTION_MENU_SETTING_LIVE_CHANNEL",
                2);
        // optionPopup is assigned by showOptionPopup before this listener can fire.
        fragment.optionPopup.dismiss();
    }
}
