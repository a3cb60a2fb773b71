package vn.com.mimenix.cliptv.tv.player;

import vn.com.mimenix.cliptv.events.ClickEvent;

/**
 * Posts the granted-permission click on the EventBus, where the player fragment hands off to the
 * mini player.
 */
class OverlayPermissionRunnable implements Runnable {
    private final LiveTvPlayerActivity activity;

    OverlayPermissionRunnable(LiveTvPlayerActivity liveTvPlayerActivity) {
        this.activity = liveTvPlayerActivity;
    }

    @Override
    public void run() {
        activity.postEvent(new ClickEvent(ClickEvent.ClickEventType.REQUEST_OVERLAY_PERMISSION_CLICK_OK));
    }
}
