package com.branovex.android.player.playlist;

import com.branovex.android.player.PlayerConfig;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A queue of items that are loaded into a player slot.
 */
class PlaylistQueue {

    private final Map<PlayerConfig, PlayerSlot> slots = new LinkedHashMap<>();

    /**
     * PlaylistController passes its current slot as the default slot.
     *
     * @return the slot the item is queued for; an item already queued keeps its slot
     */
    PlayerSlot enqueue(PlayerConfig config, PlayerSlot defaultSlot) {
        PlayerSlot slot = slots.get(config);
        if (slot == null) {
            slot = defaultSlot;
            slots.put(config, slot);
        }
        return slot;
    }

    void clear() {
        slots.clear();
    }

    boolean contains(PlayerConfig config) {
        return slots.containsKey(config);
    }

    Collection<PlayerSlot> getSlots() {
        return slots.values();
    }
}
