// Stand-in for ExoPlayer 2.8's TrackGroup.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

import java.util.Arrays;

/** Tracks that present the same content in different formats (e.g. qualities of one video). */
public final class TrackGroup {

    public final int length;
    /** Indices of the groups holding trick-play versions of this group; empty when none. */
    public final int[] trickModeIds;
    private final Format[] formats;

    public TrackGroup(Format... formats) {
        this.formats = formats;
        this.length = formats.length;
        this.trickModeIds = new int[0];
    }

    public Format getFormat(int index) {
        return formats[index];
    }

    public int indexOf(Format format) {
        for (int i = 0; i < formats.length; i++) {
            if (format == formats[i]) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TrackGroup && Arrays.equals(formats, ((TrackGroup) obj).formats);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(formats);
    }
}
