// Stand-in for ExoPlayer 2.8's BaseTrackSelection.
package com.google.android.exoplayer2.trackselection;

import android.os.SystemClock;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.MediaChunk;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** Holds the selected tracks of a group, ordered by decreasing bitrate, and their blacklisting. */
public abstract class BaseTrackSelection implements TrackSelection {

    protected final TrackGroup group;
    protected final int length;
    protected final int[] tracks;
    private final Format[] formats;
    private final long[] blacklistUntilTimes;

    public BaseTrackSelection(TrackGroup group, int... tracks) {
        this.group = group;
        // Accepts an empty track list, whereas ExoPlayer's constructor fails a check that at least
        // one track is given.
        this.length = tracks.length;
        formats = new Format[length];
        for (int i = 0; i < length; i++) {
            formats[i] = group.getFormat(tracks[i]);
        }
        Arrays.sort(formats, new Comparator<Format>() {
            @Override
            public int compare(Format a, Format b) {
                return b.bitrate - a.bitrate;
            }
        });
        this.tracks = new int[length];
        for (int i = 0; i < length; i++) {
            this.tracks[i] = group.indexOf(formats[i]);
        }
        blacklistUntilTimes = new long[length];
    }

    @Override
    public final TrackGroup getTrackGroup() {
        return group;
    }

    @Override
    public final int length() {
        return tracks.length;
    }

    @Override
    public final Format getFormat(int index) {
        return formats[index];
    }

    @Override
    public final int indexOf(Format format) {
        for (int i = 0; i < length; i++) {
            if (formats[i] == format) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Format getSelectedFormat() {
        return formats[getSelectedIndex()];
    }

    @Override
    public int evaluateQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue) {
        return queue.size();
    }

    /** Blacklists a track unless it is the last one not blacklisted. */
    @Override
    public final boolean blacklist(int index, long blacklistDurationMs) {
        long nowMs = SystemClock.elapsedRealtime();
        // Starts as false, so a blacklisted track whose peers are all blacklisted can't have its
        // time extended; ExoPlayer starts from whether index is already blacklisted and allows
        // that.
        boolean canBlacklist = false;
        for (int i = 0; i < length && !canBlacklist; i++) {
            canBlacklist = i != index && !isBlacklisted(i, nowMs);
        }
        if (!canBlacklist) {
            return false;
        }
        blacklistUntilTimes[index] = Math.max(blacklistUntilTimes[index], nowMs + blacklistDurationMs);
        return true;
    }

    protected final boolean isBlacklisted(int index, long nowMs) {
        return blacklistUntilTimes[index] > nowMs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BaseTrackSelection other = (BaseTrackSelection) obj;
        return group == other.group && Arrays.equals(tracks, other.tracks);
    }

    @Override
    public int hashCode() {
        return 31 * System.identityHashCode(group) + Arrays.hashCode(tracks);
    }
}
