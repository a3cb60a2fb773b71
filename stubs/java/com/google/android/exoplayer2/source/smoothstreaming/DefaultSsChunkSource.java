// Stand-in for ExoPlayer 2.8's DefaultSsChunkSource.
package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.upstream.DataSource;

/** Loads SmoothStreaming chunks; the stand-in loads none, so only the chunk data source factory is kept. */
public final class DefaultSsChunkSource {

    /** Makes chunk sources over a chunk data source factory. */
    public static final class Factory {
        final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }

    private DefaultSsChunkSource() {
    }
}
