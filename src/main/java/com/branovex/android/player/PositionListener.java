package com.branovex.android.player;

/**
 * Receives the playback position while playing.
 */
public interface PositionListener {

    void onPositionChanged(long position);
}
