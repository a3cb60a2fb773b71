package com.branovex.android.view;

import com.branovex.android.player.PlayerHost;

/**
 * Implemented by views that expose the player they are attached to.
 */
public interface PlayerProvider {

    /**
     * Returns the player that is attached to this view.
     */
    public PlayerHost getPlayer();

}
