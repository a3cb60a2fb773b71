/*
 * Touch handler on the player. It first closes each open related, quality or sound/subtitle panel
 * by posting that panel's close event and resuming playback, then toggles the controls overlay.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.MotionEvent;
import android.view.View;

import vn.com.mimenix.cliptv.events.ClickEvent;

class PlayerTouchListener implements View.OnTouchListener {

    final VideoPlayerFragment fragment;

    PlayerTouchListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // The three panel checks are independent, so with two panels open the player is resumed
        // twice.
        if (fragment.relateVideoTablet.getVisibility() == View.VISIBLE) {
            fragment.postEvent(new ClickEvent(ClickEvent.ClickEventType.RELATE_CLOSE_CLICK));
            fragment.resumePlayer();
        }

        if (fragment.qualityView.getVisibility() == View.VISIBLE) {
            fragment.postEvent(new ClickEvent(ClickEvent.ClickEventType.QUALITY_CLOSE_CLICK));
            fragment.resumePlayer();
        }

        if (fragment.soundSubView.getVisibility() == View.VISIBLE) {
            fragment.postEvent(new ClickEvent(ClickEvent.ClickEventType.SOUND_SUB_CLOSE_BUTTON_CLICK));
            fragment.resumePlayer();
        }

        // Controls appear only when both they and the play-completed view are gone; subtitles then
        // move up to 60 px of bottom padding and auto-hide is scheduled. Every other state hides
        // the controls and sets the padding back to 5.
        if (fragment.controlsView.getVisibility() == View.GONE && fragment.playCompletedView.getVisibility() == View.GONE) {
            fragment.controlsView.setVisibility(View.VISIBLE);

            fragment.offlineSubtitleView.setPadding(0, 0, 0, 60);

            fragment.scheduleHideControls();
        } else {
            fragment.offlineSubtitleView.setPadding(0, 0, 0, 5);

            fragment.controlsView.setVisibility(View.GONE);
        }

        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
