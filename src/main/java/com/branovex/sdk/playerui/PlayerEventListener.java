package com.branovex.sdk.playerui;

import com.branovex.android.events.PlayerEvents;

/**
 * Receives the player events for the controls.
 */
class PlayerEventListener implements PlayerEvents.Listener {

    final PlayerControllerView view;

    PlayerEventListener(PlayerControllerView view) {
        this.view = view;
    }
}
