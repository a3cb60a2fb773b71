// Stand-in for ExoPlayer 2.8's Timeline.
package com.google.android.exoplayer2;

/** The windows of media a source offers; the sources here offer one window of one period. */
public abstract class Timeline {

    /** A playable span of media. Times are microseconds unless named Ms. */
    public static final class Window {
        /**
         * The library's Window also carries an id and first and last period indexes; this stub has
         * neither.
         */
        public long presentationStartTimeMs;
        public long windowStartTimeMs;
        public boolean isSeekable;
        public boolean isDynamic;
        public long defaultPositionUs;
        public long durationUs;
        public long positionInFirstPeriodUs;

        public Window set(long presentationStartTimeMs, long windowStartTimeMs, boolean isSeekable,
                boolean isDynamic, long defaultPositionUs, long durationUs, long positionInFirstPeriodUs) {
            this.presentationStartTimeMs = presentationStartTimeMs;
            this.windowStartTimeMs = windowStartTimeMs;
            this.isSeekable = isSeekable;
            this.isDynamic = isDynamic;
            this.defaultPositionUs = defaultPositionUs;
            this.durationUs = durationUs;
            this.positionInFirstPeriodUs = positionInFirstPeriodUs;
            return this;
        }

        public long getDefaultPositionMs() {
            return C.usToMs(defaultPositionUs);
        }

        public long getDurationMs() {
            return C.usToMs(durationUs);
        }

        public long getDurationUs() {
            return durationUs;
        }
    }

    /** A timeline without windows. */
    public static final Timeline EMPTY = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public Window getWindow(int windowIndex, Window window) {
            throw new IndexOutOfBoundsException();
        }
    };

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    /**
     * The library's Timeline also exposes periods through getPeriodCount and getPeriod; neither is
     * declared here.
     */
    public abstract int getWindowCount();

    public abstract Window getWindow(int windowIndex, Window window);
}
