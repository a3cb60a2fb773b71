// Stand-in for ExoPlayer 2.8's MergingMediaSource.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Plays several sources side by side, with the tracks of all; the first one gives the timeline. */
public final class MergingMediaSource extends BaseMediaSource implements MediaSource.SourceInfoRefreshListener {

    private final MediaSource[] mediaSources;
    private final Timeline[] timelines;
    private Object primaryManifest;

    public MergingMediaSource(MediaSource... mediaSources) {
        this.mediaSources = mediaSources;
        this.timelines = new Timeline[mediaSources.length];
    }

    @Override
    protected void prepareSourceInternal(ExoPlayer player, boolean isTopLevelSource) {
        for (MediaSource mediaSource : mediaSources) {
            mediaSource.prepareSource(player, false, this);
        }
    }

    @Override
    public void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest) {
        int index = Arrays.asList(mediaSources).indexOf(source);
        timelines[index] = timeline;
        if (index == 0) {
            primaryManifest = manifest;
        }
        // Once every timeline is in, the first is passed on without comparing the others;
        // ExoPlayer instead records an IllegalMergeException when their period counts differ and
        // throws it from maybeThrowSourceInfoRefreshError.
        for (Timeline known : timelines) {
            if (known == null) {
                return;
            }
        }
        refreshSourceInfo(timelines[0], primaryManifest);
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        for (MediaSource mediaSource : mediaSources) {
            mediaSource.maybeThrowSourceInfoRefreshError();
        }
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        List<TrackGroup> groups = new ArrayList<>();
        for (MediaSource mediaSource : mediaSources) {
            TrackGroupArray array = mediaSource.getTrackGroups();
            for (int i = 0; i < array.length; i++) {
                groups.add(array.get(i));
            }
        }
        return new TrackGroupArray(groups.toArray(new TrackGroup[groups.size()]));
    }

    @Override
    public void selectTracks(TrackSelection[] selections, long positionUs) {
        for (MediaSource mediaSource : mediaSources) {
            mediaSource.selectTracks(selections, positionUs);
        }
    }

    @Override
    public long getLiveEdge(boolean includeLatency) {
        return mediaSources[0].getLiveEdge(includeLatency);
    }

    @Override
    protected void releaseSourceInternal() {
        for (MediaSource mediaSource : mediaSources) {
            mediaSource.releaseSource(this);
        }
        Arrays.fill(timelines, null);
        primaryManifest = null;
    }
}
