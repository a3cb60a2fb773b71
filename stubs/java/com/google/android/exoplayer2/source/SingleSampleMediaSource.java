// Stand-in for ExoPlayer 2.8's SingleSampleMediaSource.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.io.InputStream;

/** A single sample of a known format (e.g. a sideloaded subtitle file), loaded once it is selected. */
public final class SingleSampleMediaSource extends BaseMediaSource {

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final Format format;
    private final long durationUs;
    private boolean loadStarted;

    public SingleSampleMediaSource(Uri uri, DataSource.Factory dataSourceFactory, Format format, long durationUs) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.format = format;
        this.durationUs = durationUs;
    }

    @Override
    protected void prepareSourceInternal(ExoPlayer player, boolean isTopLevelSource) {
        trackGroups = new TrackGroupArray(new TrackGroup(format));
        refreshSourceInfo(new SinglePeriodTimeline(durationUs, true, false), null);
    }

    @Override
    public void selectTracks(TrackSelection[] selections, long positionUs) {
        super.selectTracks(selections, positionUs);
        for (TrackSelection selection : selections) {
            if (selection != null && selection.getTrackGroup() == trackGroups.get(0) && !loadStarted) {
                loadStarted = true;
                startLoad(dataSourceFactory.createDataSource(), uri, C.DATA_TYPE_MEDIA, null, new Parser<Long>() {
                    @Override
                    public Long parse(Uri uri, InputStream inputStream) throws IOException {
                        // The sample's bytes are only counted and then dropped, and onCompleted
                        // does nothing with the count; ExoPlayer keeps the loaded sample in memory
                        // and hands it to the renderer through a sample stream.
                        long size = 0;
                        byte[] buffer = new byte[4096];
                        for (int read; (read = inputStream.read(buffer)) != -1; ) {
                            size += read;
                        }
                        return size;
                    }
                }, new Load<Long>() {
                    @Override
                    protected void onCompleted(Long sampleSize) {
                    }
                });
            }
        }
    }

    @Override
    protected void releaseSourceInternal() {
        loadStarted = false;
    }
}
