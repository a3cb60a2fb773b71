// Stand-in for ExoPlayer 2.8's Clock.
package com.google.android.exoplayer2.util;

import android.os.SystemClock;

/** A source of elapsed time; DEFAULT reads SystemClock, which Robolectric's looper clock drives. */
public interface Clock {

    Clock DEFAULT = SystemClock::elapsedRealtime;

    long elapsedRealtime();
}
