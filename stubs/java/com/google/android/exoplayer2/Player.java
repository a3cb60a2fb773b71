// Stand-in for ExoPlayer 2.8's Player.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/** A media player. Positions and durations are in milliseconds. */
public interface Player {

    /** Told of the player's changes, on the thread that created the player. */
    interface EventListener {
        void onTimelineChanged(Timeline timeline, Object manifest, int reason);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onLoadingChanged(boolean isLoading);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onRepeatModeChanged(int repeatMode);

        void onShuffleModeEnabledChanged(boolean shuffleModeEnabled);

        void onPlayerError(ExoPlaybackException error);

        void onPositionDiscontinuity(int reason);

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

        void onSeekProcessed();

        /** Called once everything up to the end of the media is buffered. */
        void onFullyBuffered();
    }

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /**
     * The library also defines reasons 0, 2 and 4, which have no constant here.
     */
    int DISCONTINUITY_REASON_SEEK = 1;
    int DISCONTINUITY_REASON_AD_INSERTION = 3;

    /**
     * The library's reason 1, a reset, has no constant here.
     */
    int TIMELINE_CHANGE_REASON_PREPARED = 0;
    int TIMELINE_CHANGE_REASON_DYNAMIC = 2;

    void addListener(EventListener listener);

    int getPlaybackState();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void seekTo(long positionMs);

    void seekTo(int windowIndex, long positionMs);

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    PlaybackParameters getPlaybackParameters();

    void release();

    Object getCurrentManifest();

    int getCurrentPeriodIndex();

    int getCurrentWindowIndex();

    long getDuration();

    long getCurrentPosition();

    long getBufferedPosition();

    boolean isCurrentWindowDynamic();

    boolean isPlayingAd();

    long getContentPosition();
}
