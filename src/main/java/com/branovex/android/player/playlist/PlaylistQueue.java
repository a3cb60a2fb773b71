package com.branovex.android.player.playlist;

import com.branovex.android.player.PlayerConfig;

import java.util.Collection;

/**
 * A queue of items that are loaded into a player slot.
 */
class PlaylistQueue {

    /**
     * PlaylistController passes its current slot as the default slot.
     */
    PlayerSlot enqueue(PlayerConfig config, PlayerSlot defaultSlot) {
        throw null;
    }

    void clear() {
        throw null;
    }

    boolean contains(PlayerConfig config) {
        throw null;
    }

    Collection<PlayerSlot> getSlots() {
        throw null;
    }
}
