package com.branovex.android.player.playlist;

/**
 * Marker interface implemented by the playlist controller.
 */
interface PlaylistObserver {
}
