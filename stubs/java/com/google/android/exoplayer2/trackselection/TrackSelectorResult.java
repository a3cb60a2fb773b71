// Stand-in for ExoPlayer 2.8's TrackSelectorResult.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.util.Util;

/** The outcome of a selection: per renderer, its configuration (null when disabled) and selection. */
public class TrackSelectorResult {

    public final int length;
    public final RendererConfiguration[] rendererConfigurations;
    public final TrackSelectionArray selections;
    public final Object info;

    public TrackSelectorResult(RendererConfiguration[] rendererConfigurations, TrackSelection[] selections, Object info) {
        this.rendererConfigurations = rendererConfigurations;
        this.selections = new TrackSelectionArray(selections);
        this.info = info;
        this.length = rendererConfigurations.length;
    }

    public boolean isRendererEnabled(int index) {
        return rendererConfigurations[index] != null;
    }

    /** Whether the renderer at index is configured and given the same selection as in other. */
    public boolean isEquivalent(TrackSelectorResult other, int index) {
        return other != null && Util.areEqual(rendererConfigurations[index], other.rendererConfigurations[index])
                && Util.areEqual(selections.get(index), other.selections.get(index));
    }
}
