// Stand-in for ExoPlayer 2.8's SinglePeriodTimeline.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;

/** A timeline of one window over one period. */
public final class SinglePeriodTimeline extends Timeline {

    private final long presentationStartTimeMs;
    private final long windowStartTimeMs;
    private final long windowDurationUs;
    private final long windowPositionInPeriodUs;
    private final long windowDefaultStartPositionUs;
    private final boolean isSeekable;
    private final boolean isDynamic;

    public SinglePeriodTimeline(long durationUs, boolean isSeekable, boolean isDynamic) {
        this(C.TIME_UNSET, C.TIME_UNSET, durationUs, 0, 0, isSeekable, isDynamic);
    }

    public SinglePeriodTimeline(long presentationStartTimeMs, long windowStartTimeMs, long windowDurationUs,
            long windowPositionInPeriodUs, long windowDefaultStartPositionUs, boolean isSeekable, boolean isDynamic) {
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        this.windowDurationUs = windowDurationUs;
        this.windowPositionInPeriodUs = windowPositionInPeriodUs;
        this.windowDefaultStartPositionUs = windowDefaultStartPositionUs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
    }

    @Override
    public int getWindowCount() {
        return 1;
    }

    @Override
    public Window getWindow(int windowIndex, Window window) {
        if (windowIndex != 0) {
            throw new IndexOutOfBoundsException();
        }
        return window.set(presentationStartTimeMs, windowStartTimeMs, isSeekable, isDynamic,
                windowDefaultStartPositionUs, windowDurationUs, windowPositionInPeriodUs);
    }
}
