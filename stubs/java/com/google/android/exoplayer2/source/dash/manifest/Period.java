// Stand-in for ExoPlayer 2.8's Period.
package com.google.android.exoplayer2.source.dash.manifest;

import java.util.List;

/** A DASH period: a span of the presentation with its adaptation sets. */
public final class Period {

    public final String id;
    public final long startMs;
    public final List<AdaptationSet> adaptationSets;

    public Period(String id, long startMs, List<AdaptationSet> adaptationSets) {
        this.id = id;
        this.startMs = startMs;
        this.adaptationSets = adaptationSets;
    }
}
