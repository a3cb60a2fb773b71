/*
 * Runnable that tells every PlayerStateListener in the owner's stateListeners that the captured
 * player was detached, calling onPlayerDetached on each in iteration order.
 */
package com.branovex.android.player;

import java.util.Iterator;

class PlayerStoppedNotifier implements Runnable {
    final PlayerListeners owner;
    final PlayerController player;

    PlayerStoppedNotifier(PlayerListeners owner, PlayerController player) {
        this.owner = owner;
        this.player = player;
    }

    @Override
    public void run() {
        Iterator iterator = this.owner.stateListeners.iterator();

        while(iterator.hasNext()) {
            PlayerStateListener listener = (PlayerStateListener)iterator.next();
            listener.onPlayerDetached(this.player);
        }

    }
}
