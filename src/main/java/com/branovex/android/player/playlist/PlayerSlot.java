package com.branovex.android.player.playlist;

import com.branovex.android.player.PlayerController;

/**
 * Internal representation of a slot that contains one {@link PlayerController} instance
 */
class PlayerSlot {

    private PlayerController player;
    private int epoch;

    PlayerController getPlayer() {
        return player;
    }

    /**
     * PlaylistController passes epoch 1 when a player becomes ready.
     */
    void attach(PlayerController player, int epoch) {
        this.player = player;
        this.epoch = epoch;
    }
}
