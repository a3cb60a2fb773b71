// Stand-in for ExoPlayer 2.8's DashManifest (with the fork's joined flag).
package com.google.android.exoplayer2.source.dash.manifest;

import com.google.android.exoplayer2.C;

import java.util.List;

/** A parsed MPD. Times in ms; C.TIME_UNSET where the MPD gives none. */
public final class DashManifest {

    public final long availabilityStartTimeMs;
    public final long durationMs;
    public final long minBufferTimeMs;
    public final boolean dynamic;
    public final long minUpdatePeriodMs;
    public final long timeShiftBufferDepthMs;
    public final long suggestedPresentationDelayMs;
    public final UtcTimingElement utcTiming;
    /** Whether the periods of a live presentation were joined into one; the stand-in never joins. */
    public final boolean joined;
    private final List<Period> periods;

    public DashManifest(long availabilityStartTimeMs, long durationMs, long minBufferTimeMs, boolean dynamic,
            long minUpdatePeriodMs, long timeShiftBufferDepthMs, long suggestedPresentationDelayMs,
            UtcTimingElement utcTiming, List<Period> periods) {
        this.availabilityStartTimeMs = availabilityStartTimeMs;
        this.durationMs = durationMs;
        this.minBufferTimeMs = minBufferTimeMs;
        this.dynamic = dynamic;
        this.minUpdatePeriodMs = minUpdatePeriodMs;
        this.timeShiftBufferDepthMs = timeShiftBufferDepthMs;
        this.suggestedPresentationDelayMs = suggestedPresentationDelayMs;
        this.utcTiming = utcTiming;
        this.joined = false;
        this.periods = periods;
    }

    public int getPeriodCount() {
        return periods.size();
    }

    public Period getPeriod(int index) {
        return periods.get(index);
    }

    /** Up to the next period's start, or the presentation's end for the last one. */
    public long getPeriodDurationMs(int index) {
        if (index == periods.size() - 1) {
            return durationMs == C.TIME_UNSET ? C.TIME_UNSET : durationMs - periods.get(index).startMs;
        }
        return periods.get(index + 1).startMs - periods.get(index).startMs;
    }

    public long getPeriodDurationUs(int index) {
        return C.msToUs(getPeriodDurationMs(index));
    }
}
