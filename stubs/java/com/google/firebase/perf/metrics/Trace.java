// Stand-in for a Firebase Performance trace (com.google.firebase.perf.metrics.Trace): its duration is logged.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

/** Times the span between start() and stop(); a stop without a start, or a second stop, is ignored. */
public class Trace {
    private final String name;
    private long startedAt = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startedAt < 0) {
            return;
        }
        Log.d("FirebasePerformance", "trace " + name + ": " + (SystemClock.elapsedRealtime() - startedAt) + " ms");
        startedAt = -1;
    }
}
