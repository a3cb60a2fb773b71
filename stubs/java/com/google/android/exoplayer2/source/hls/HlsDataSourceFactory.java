// Stand-in for ExoPlayer 2.8's HlsDataSourceFactory.
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.upstream.DataSource;

/** Creates the data sources of HLS playlists and segments, by C.DATA_TYPE_*. */
public interface HlsDataSourceFactory {

    DataSource createDataSource(int dataType);
}
