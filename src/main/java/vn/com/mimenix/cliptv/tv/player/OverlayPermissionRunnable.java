package vn.com.mimenix.cliptv.tv.player;

import vn.com.mimenix.cliptv.events.ClickEvent;

/**
 * Calls the activity handler directly, not through the EventBus.
 */
class OverlayPermissionRunnable implements Runnable {
    private final LiveTvPlayerActivity activity;

    OverlayPermissionRunnable(LiveTvPlayerActivity liveTvPlayerActivity) {
        this.activity = liveTvPlayerActivity;
    }

    @Override
    public void run() {
        activity.onClickEvent(new ClickEvent(ClickEvent.ClickEventType.REQUEST_OVERLAY_PERMISSION_CLICK_OK));
    }
}
