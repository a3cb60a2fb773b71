// Stand-in for ExoPlayer 2.8's TrackSelection.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.MediaChunk;

import java.util.List;

/** A choice of tracks within one group, and which of them is playing now. */
public interface TrackSelection {

    /** Creates selections. */
    interface Factory {
        TrackSelection createTrackSelection(TrackGroup group, int... tracks);
    }

    TrackGroup getTrackGroup();

    int length();

    Format getFormat(int index);

    int indexOf(Format format);

    Format getSelectedFormat();

    int getSelectedIndex();

    int getSelectionReason();

    Object getSelectionData();

    void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs);

    int evaluateQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue);

    boolean blacklist(int index, long blacklistDurationMs);
}
