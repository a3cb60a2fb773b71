// Stand-in for ExoPlayer 2.8's DefaultDashChunkSource.
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DataSource;

/** Loads DASH segments; the stand-in loads none, so only the segment data source factory is kept. */
public final class DefaultDashChunkSource {

    /** Makes chunk sources over a segment data source factory. */
    public static final class Factory {
        final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }

    private DefaultDashChunkSource() {
    }
}
