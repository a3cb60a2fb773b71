// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf): traces are timed and logged, not sent.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

/** Makes named traces. */
public class FirebasePerformance {
    private static FirebasePerformance instance;

    private FirebasePerformance() {
    }

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    public Trace newTrace(String name) {
        return new Trace(name);
    }
}
