package com.branovex.android.events;

/**
 * Player events for UI components.
 */
public final class PlayerEvents {

    private PlayerEvents() {
    }

    /**
     * Receives player events.
     */
    public interface Listener {
    }
}
