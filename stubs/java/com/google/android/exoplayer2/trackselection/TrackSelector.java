// Stand-in for ExoPlayer 2.8's TrackSelector.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroupArray;

/** Chooses the tracks each renderer plays; the player asks again when it is invalidated. */
public abstract class TrackSelector {

    /** Told when earlier selections no longer hold. */
    public interface InvalidationListener {
        void onTrackSelectionsInvalidated();
    }

    private InvalidationListener listener;

    public final void init(InvalidationListener listener) {
        this.listener = listener;
    }

    public abstract TrackSelectorResult selectTracks(RendererCapabilities[] rendererCapabilities,
            TrackGroupArray trackGroups, boolean isAutomaticQualityModeEnabled) throws ExoPlaybackException;

    public abstract void onSelectionActivated(Object info);

    protected final void invalidate() {
        if (listener != null) {
            listener.onTrackSelectionsInvalidated();
        }
    }
}
