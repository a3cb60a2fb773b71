/*
 * Runnable that tells every PlayerStateListener in the owner's stateListeners that the captured
 * player was attached, calling onPlayerAttached on each in iteration order.
 */
package com.branovex.android.player;

import java.util.Iterator;

class PlayerReadyNotifier implements Runnable {
    final PlayerListeners owner;
    final PlayerController player;

    PlayerReadyNotifier(PlayerListeners owner, PlayerController player) {
        this.owner = owner;
        this.player = player;
    }

    @Override
    public void run() {
        Iterator iterator = this.owner.stateListeners.iterator();

        while(iterator.hasNext()) {
            PlayerStateListener listener = (PlayerStateListener)iterator.next();
            listener.onPlayerAttached(this.player);
        }

    }
}
