// Stand-in for ExoPlayer 2.8's Assertions.
package com.google.android.exoplayer2.util;

/**
 * Always checks, whereas ExoPlayer's checks follow ASSERTIONS_ENABLED.
 */
public final class Assertions {

    private Assertions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
