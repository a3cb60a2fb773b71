/*
 * Passes each playback state change on to the view with its controller, so the controls can be
 * updated.
 */
package com.branovex.sdk.playerui;

import com.branovex.android.player.PlaybackEventAdapter;
import com.branovex.android.player.PlayerController;

/**
 * Updates the controls when the playback state of their controller changes.
 */
class PlayerStateListener extends PlaybackEventAdapter {

    final PlayerControllerView view;

    PlayerStateListener(PlayerControllerView view) {
        this.view = view;
    }

    @Override
    public void onStateChanged(PlayerController.PlaybackState state) {
        // playerRef may be null or already cleared, and in either case the state change is
        // dropped.
        PlayerController controller = view.playerRef != null ? view.playerRef.get() : null;
        if (controller != null) {
            view.updateForState(state, controller);
        }
    }
}
