/*
 * Callbacks for a PlayerController being attached and detached.
 */
package com.branovex.android.player;

public interface PlayerStateListener {
    void onPlayerAttached(PlayerController player);

    void onPlayerDetached(PlayerController player);
}
