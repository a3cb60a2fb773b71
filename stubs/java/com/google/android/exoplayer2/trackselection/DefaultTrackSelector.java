// Stand-in for ExoPlayer 2.8's DefaultTrackSelector (only the viewport helper the SDK calls).
package com.google.android.exoplayer2.trackselection;

import android.graphics.Point;

public final class DefaultTrackSelector {

    private DefaultTrackSelector() {
    }

    /**
     * The largest size with the video's aspect ratio that fits the viewport. When the orientation
     * may change, a portrait video is fitted into the viewport turned to portrait, and the reverse.
     */
    public static Point getMaxVideoSizeInViewport(boolean orientationMayChange, int viewportWidth,
            int viewportHeight, int videoWidth, int videoHeight) {
        if (orientationMayChange && (videoWidth > videoHeight) != (viewportWidth > viewportHeight)) {
            int swap = viewportWidth;
            viewportWidth = viewportHeight;
            viewportHeight = swap;
        }
        if ((long) videoWidth * viewportHeight >= (long) videoHeight * viewportWidth) {
            return new Point(viewportWidth, (int) ((long) viewportWidth * videoHeight / videoWidth));
        } else {
            return new Point((int) ((long) viewportHeight * videoWidth / videoHeight), viewportHeight);
        }
    }
}
