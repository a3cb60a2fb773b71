// Stand-in for ExoPlayer 2.8's TrackSelectionArray.
package com.google.android.exoplayer2.trackselection;

import java.util.Arrays;

/** The selections of all renderers, null where a renderer has none. */
public final class TrackSelectionArray {

    public final int length;
    private final TrackSelection[] selections;

    public TrackSelectionArray(TrackSelection... selections) {
        this.selections = selections;
        this.length = selections.length;
    }

    public TrackSelection get(int index) {
        return selections[index];
    }

    public TrackSelection[] getAll() {
        return selections.clone();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TrackSelectionArray && Arrays.equals(selections, ((TrackSelectionArray) obj).selections);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(selections);
    }
}
