// Stand-in for ExoPlayer 2.8's AdsMediaSource.
package com.google.android.exoplayer2.source.ads;

import android.view.ViewGroup;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

/**
 * Content with ads from an AdsLoader. The stand-in plays no ads: it attaches the loader to the
 * player and plays the content.
 */
public final class AdsMediaSource extends BaseMediaSource implements MediaSource.SourceInfoRefreshListener {

    private final MediaSource contentMediaSource;
    private final AdsLoader adsLoader;
    private final ViewGroup adUiViewGroup;

    /**
     * The data source factory is ignored here; ExoPlayer uses it to build the media sources that
     * play the ads.
     */
    public AdsMediaSource(MediaSource contentMediaSource, DataSource.Factory dataSourceFactory, AdsLoader adsLoader,
            ViewGroup adUiViewGroup) {
        this.contentMediaSource = contentMediaSource;
        this.adsLoader = adsLoader;
        this.adUiViewGroup = adUiViewGroup;
    }

    @Override
    protected void prepareSourceInternal(ExoPlayer player, boolean isTopLevelSource) {
        adsLoader.attachPlayer(player, adUiViewGroup);
        contentMediaSource.prepareSource(player, false, this);
    }

    @Override
    public void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest) {
        // The content timeline is passed on at once; ExoPlayer holds it back until the ads loader
        // has given an ad playback state, then reports it with the ad groups in place.
        refreshSourceInfo(timeline, manifest);
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        contentMediaSource.maybeThrowSourceInfoRefreshError();
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return contentMediaSource.getTrackGroups();
    }

    @Override
    public void selectTracks(TrackSelection[] selections, long positionUs) {
        contentMediaSource.selectTracks(selections, positionUs);
    }

    @Override
    public long getLiveEdge(boolean includeLatency) {
        return contentMediaSource.getLiveEdge(includeLatency);
    }

    @Override
    protected void releaseSourceInternal() {
        contentMediaSource.releaseSource(this);
        adsLoader.detachPlayer();
    }
}
