// Stand-in for ExoPlayer 2.8's TraceUtil.
package com.google.android.exoplayer2.util;

import android.os.Trace;

public final class TraceUtil {

    private TraceUtil() {
    }

    public static void beginSection(String sectionName) {
        // Always calls the platform trace, unlike ExoPlayer, which first checks that tracing is
        // enabled and the SDK is 18 or later.
        Trace.beginSection(sectionName);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
