/*
 * Each time it runs, posts a REQUEST_OVERLAY_PERMISSION_CLICK_OK click event through the
 * FilmPlayerActivity's postEvent, so a scheduled run can trigger the overlay-permission handling.
 */
package vn.com.mimenix.cliptv.film.player;

import vn.com.mimenix.cliptv.events.ClickEvent;

class OverlayPermissionRunnable implements Runnable {
    /**
     * Parent activity.
     */
    final FilmPlayerActivity activity;

    OverlayPermissionRunnable(FilmPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final ClickEvent clickEvent = new ClickEvent(
                ClickEvent.ClickEventType.REQUEST_OVERLAY_PERMISSION_CLICK_OK);
        activity.postEvent(clickEvent);
    }
}
