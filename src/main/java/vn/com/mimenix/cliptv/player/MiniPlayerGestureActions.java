/*
 * Maps gestures on the floating player to actions. A single tap, a double tap or an upward swipe
 * passes the current card, playback position and playing state to a full-screen player. Live
 * channel types go to the live TV player and everything else to the film player, and then the mini
 * player is destroyed. Left and right swipes only destroy it. Long press and downward swipe do
 * nothing beyond the base hooks.
 */
package vn.com.mimenix.cliptv.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.tv.player.LiveTvPlayerActivity;

class MiniPlayerGestureActions extends MiniPlayerWindow.GestureTouchListener {
    final MiniPlayerWindow window;

    MiniPlayerGestureActions(MiniPlayerWindow window, Context context) {
        // GestureTouchListener is a non-static inner class of MiniPlayerWindow, so its constructor
        // must be invoked through the window instance.
        window.super(context);
        this.window = window;
    }

    @Override
    public void onSingleTap() {
        super.onSingleTap();

        // Without a card or an application instance the tap is ignored and the mini player stays
        // open.
        if (window.card != null && ClipApplication.getInstance() != null) {
            if (window.card.getDataType() == Type.LIVE_CHANNEL || window.card.getDataType() == (Type.LIVE_CHANNEL_SCHEDULE)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDER_CARD", window.card);
                // Position and playing state are read here, before destroyPlayer below releases
                // the player, so they reflect the playback that is still running.
                bundle.putLong(BundleKeys.position, window.getCurrentPosition());
                bundle.putBoolean(BundleKeys.isPlaying, window.isPlaying());
                Intent intent = new Intent(ClipApplication.getInstance(), LiveTvPlayerActivity.class);
                // Needed because the activity is started from the window service's context rather
                // than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                window.startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDER_CARD", window.card);
                Intent intent = new Intent(ClipApplication.getInstance(), FilmPlayerActivity.class);
                bundle.putSerializable("BUNDER_CARD", window.card);
                bundle.putLong(BundleKeys.position, window.getCurrentPosition());
                bundle.putBoolean(BundleKeys.isPlaying, window.isPlaying());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                window.startActivity(intent);
            }
            // Runs after either activity has been started, so the handoff data was already
            // captured from the live player.
            window.destroyPlayer();
        }
    }

    @Override
    public void onDoubleTap2() {
        super.onDoubleTap2();
        // A double tap takes the same expand path as a single tap.
        onSingleTap();
    }

    @Override
    public void onLongPress2() {
        super.onLongPress2();
    }

    @Override
    public void onSwipeRight() {
        super.onSwipeRight();
        // Horizontal swipes in either direction dismiss the mini player without opening anything.
        window.destroyPlayer();
    }

    @Override
    public void onSwipeLeft() {
        super.onSwipeLeft();
        window.destroyPlayer();
    }

    @Override
    public void onSwipeUp() {
        super.onSwipeUp();
        onSingleTap();
    }

    @Override
    public void onSwipeDown() {
        super.onSwipeDown();

    }
}
