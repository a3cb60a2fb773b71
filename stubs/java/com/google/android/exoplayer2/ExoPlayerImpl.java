// Stand-in for ExoPlayer 2.8's ExoPlayerImpl.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;
import com.google.android.exoplayer2.util.Clock;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The player. It decodes nothing: once the source tells its timeline, the source's tracks go to the
 * track selector and the selected formats to the renderers; the position then runs with the clock
 * while playing, up to the duration. As a chunk source would before each load, the selections in
 * use are updated and a changed format is reported as delivered. Everything runs on the looper of
 * the thread that built it.
 */
final class ExoPlayerImpl implements ExoPlayer, PlayerMessage.Sender, MediaSource.SourceInfoRefreshListener,
        TrackSelector.InvalidationListener {

    private static final long PREPARING_INTERVAL_MS = 10;
    private static final long PLAYING_INTERVAL_MS = 100;

    private final Renderer[] renderers;
    private final RendererCapabilities[] rendererCapabilities;
    private final TrackSelector trackSelector;
    private final LoadControl loadControl;
    private final Clock clock = Clock.DEFAULT;
    private final Handler handler;
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final Runnable work = new Runnable() {
        @Override
        public void run() {
            if (playbackState == STATE_BUFFERING && selectorResult != null) {
                setPlaybackState(STATE_READY);
            }
            doSomeWork();
        }
    };

    private MediaSource mediaSource;
    private Timeline timeline = Timeline.EMPTY;
    private Object manifest;
    private TrackGroupArray trackGroups = TrackGroupArray.EMPTY;
    private TrackSelectorResult selectorResult;
    /** The selection each renderer reads; kept while a new result is equivalent for it. */
    private final TrackSelection[] activeSelections;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private long positionMs;
    private long positionClockMs;
    private boolean seekPending;
    private boolean fullyBufferedReported;
    private boolean released;

    ExoPlayerImpl(Renderer[] renderers, TrackSelector trackSelector, LoadControl loadControl) {
        this.renderers = renderers;
        this.trackSelector = trackSelector;
        this.loadControl = loadControl;
        rendererCapabilities = new RendererCapabilities[renderers.length];
        activeSelections = new TrackSelection[renderers.length];
        for (int i = 0; i < renderers.length; i++) {
            renderers[i].setIndex(i);
            rendererCapabilities[i] = renderers[i].getCapabilities();
        }
        Looper looper = Looper.myLooper();
        // Both the periodic work and the listener callbacks run on this looper; the library
        // instead runs playback on its own internal thread and posts events to the application
        // looper.
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        trackSelector.init(this);
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        resetInternal();
        if (resetPosition) {
            positionMs = 0;
            seekPending = false;
        }
        if (resetState) {
            timeline = Timeline.EMPTY;
            manifest = null;
        }
        this.mediaSource = mediaSource;
        loadControl.onPrepared();
        setPlaybackState(STATE_BUFFERING);
        mediaSource.prepareSource(this, true, this);
        doSomeWork();
    }

    @Override
    public void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest) {
        if (source != mediaSource || released) {
            return;
        }
        boolean first = selectorResult == null;
        this.timeline = timeline;
        this.manifest = manifest;
        if (first && !seekPending && !timeline.isEmpty()) {
            positionMs = timeline.getWindow(0, new Timeline.Window()).getDefaultPositionMs();
        }
        for (EventListener listener : listeners) {
            listener.onTimelineChanged(timeline, manifest,
                    first ? TIMELINE_CHANGE_REASON_PREPARED : TIMELINE_CHANGE_REASON_DYNAMIC);
        }
        if (first && playbackState == STATE_BUFFERING) {
            trackGroups = mediaSource.getTrackGroups();
            if (selectTracks()) {
                setPlaybackState(STATE_READY);
            }
        }
    }

    @Override
    public void onTrackSelectionsInvalidated() {
        if (selectorResult != null && playbackState != STATE_IDLE) {
            selectTracks();
        }
    }

    /** Asks the selector for tracks and (re)enables the renderers whose selection changed. */
    private boolean selectTracks() {
        long positionUs = C.msToUs(getCurrentPosition());
        try {
            // The player has no automatic quality mode, so selections are made as the app configured them.
            TrackSelectorResult result = trackSelector.selectTracks(rendererCapabilities, trackGroups, false);
            TrackSelection[] changedSelections = new TrackSelection[renderers.length];
            for (int i = 0; i < renderers.length; i++) {
                if (result.isEquivalent(selectorResult, i)) {
                    continue;
                }
                disableRenderer(renderers[i]);
                TrackSelection selection = result.selections.get(i);
                if (result.isRendererEnabled(i) && selection != null) {
                    changedSelections[i] = selection;
                    activeSelections[i] = selection;
                    Format[] formats = new Format[selection.length()];
                    for (int j = 0; j < formats.length; j++) {
                        formats[j] = selection.getFormat(j);
                    }
                    // The library passes a renderer offset and a sample stream taken from the
                    // media period; here the offset is 0 and the stream yields formats only.
                    renderers[i].enable(result.rendererConfigurations[i], formats, new SelectionStream(selection),
                            positionUs, false, 0);
                    if (playWhenReady && playbackState == STATE_READY) {
                        renderers[i].start();
                    }
                }
            }
            selectorResult = result;
            trackSelector.onSelectionActivated(result.info);
            loadControl.onTracksSelected(renderers, trackGroups, result.selections);
            mediaSource.selectTracks(changedSelections, positionUs);
        } catch (ExoPlaybackException e) {
            onError(e);
            return false;
        }
        for (EventListener listener : listeners) {
            listener.onTracksChanged(trackGroups, selectorResult.selections);
        }
        return true;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        rebasePosition();
        this.playWhenReady = playWhenReady;
        updateRendererStates();
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
        doSomeWork();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void seekTo(long positionMs) {
        seekTo(getCurrentWindowIndex(), positionMs);
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        // An out-of-range index throws IllegalArgumentException here, and a negative index passes
        // when the timeline is empty; the library throws IllegalSeekPositionException, for a
        // negative index even then.
        if (!timeline.isEmpty() && (windowIndex < 0 || windowIndex >= timeline.getWindowCount())) {
            throw new IllegalArgumentException("Window index out of range: " + windowIndex);
        }
        long durationMs = getDuration();
        if (positionMs == C.TIME_UNSET) {
            positionMs = timeline.isEmpty() ? 0 : timeline.getWindow(0, new Timeline.Window()).getDefaultPositionMs();
        }
        if (durationMs != C.TIME_UNSET) {
            positionMs = Math.min(positionMs, durationMs);
        }
        this.positionMs = Math.max(0, positionMs);
        this.positionClockMs = clock.elapsedRealtime();
        seekPending = selectorResult == null;
        try {
            for (Renderer renderer : renderers) {
                if (renderer.getState() != Renderer.STATE_DISABLED) {
                    renderer.resetPosition(C.msToUs(this.positionMs));
                }
            }
        } catch (ExoPlaybackException e) {
            onError(e);
            return;
        }
        for (EventListener listener : listeners) {
            listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
        }
        // As in the library, a seek passes through buffering; the next piece of work makes it ready.
        if (playbackState == STATE_READY
                || playbackState == STATE_ENDED && (durationMs == C.TIME_UNSET || this.positionMs < durationMs)) {
            setPlaybackState(STATE_BUFFERING);
        }
        for (EventListener listener : listeners) {
            listener.onSeekProcessed();
        }
        doSomeWork();
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        if (playbackParameters == null) {
            playbackParameters = PlaybackParameters.DEFAULT;
        }
        rebasePosition();
        this.playbackParameters = playbackParameters;
        for (EventListener listener : listeners) {
            listener.onPlaybackParametersChanged(playbackParameters);
        }
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    @Override
    public PlayerMessage createMessage(PlayerMessage.Target target) {
        return new PlayerMessage(this, target);
    }

    /** Delivers at once on the player's thread, else posts to it. */
    @Override
    public void sendMessage(final PlayerMessage message) {
        // The library hands messages to its internal playback thread rather than to the
        // application thread.
        if (Looper.myLooper() == handler.getLooper()) {
            deliverMessage(message);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliverMessage(message);
                }
            });
        }
    }

    private void deliverMessage(PlayerMessage message) {
        try {
            if (!released) {
                message.getTarget().handleMessage(message.getType(), message.getPayload());
            }
        } catch (ExoPlaybackException e) {
            onError(e);
        } finally {
            message.markAsDelivered();
        }
    }

    @Override
    public void release() {
        if (released) {
            return;
        }
        resetInternal();
        released = true;
        handler.removeCallbacksAndMessages(null);
        loadControl.onReleased();
        listeners.clear();
    }

    @Override
    public Object getCurrentManifest() {
        return manifest;
    }

    @Override
    public int getCurrentPeriodIndex() {
        return 0;
    }

    @Override
    public int getCurrentWindowIndex() {
        // Always 0, and seekTo checks its window index but then ignores it, so only the first
        // window plays; the library reports the window that is actually playing.
        return 0;
    }

    @Override
    public long getDuration() {
        return timeline.isEmpty() ? C.TIME_UNSET : timeline.getWindow(0, new Timeline.Window()).getDurationMs();
    }

    @Override
    public long getContentDuration() {
        return getDuration();
    }

    @Override
    public long getCurrentPosition() {
        long position = positionMs;
        if (isAdvancing()) {
            // The position follows the system clock scaled by speed; the library takes it from a
            // renderer's media clock when one is enabled, otherwise from its own standalone clock.
            position += (long) ((clock.elapsedRealtime() - positionClockMs) * playbackParameters.speed);
        }
        long durationMs = getDuration();
        return durationMs == C.TIME_UNSET || isCurrentWindowDynamic() ? position : Math.min(position, durationMs);
    }

    @Override
    public long getContentPosition() {
        return getCurrentPosition();
    }

    @Override
    public long getPositionInPeriod() {
        long windowOffsetMs = timeline.isEmpty() ? 0
                : C.usToMs(timeline.getWindow(0, new Timeline.Window()).positionInFirstPeriodUs);
        return getCurrentPosition() + windowOffsetMs;
    }

    /** Nothing has to be loaded, so all of known media (of a live window: up to its edge) counts as buffered. */
    @Override
    public long getBufferedPosition() {
        long durationMs = getDuration();
        return durationMs == C.TIME_UNSET ? getCurrentPosition() : durationMs;
    }

    /** The back buffer reaches as far back as the load control keeps one. */
    @Override
    public long getBackBufferedPosition() {
        return Math.max(0, getCurrentPosition() - C.usToMs(loadControl.getBackBufferDurationUs()));
    }

    @Override
    public boolean isCurrentWindowDynamic() {
        return !timeline.isEmpty() && timeline.getWindow(0, new Timeline.Window()).isDynamic;
    }

    @Override
    public boolean isPlayingAd() {
        return false;
    }

    private boolean isAdvancing() {
        return playWhenReady && playbackState == STATE_READY;
    }

    /** Fixes the running position so that a change of state or speed continues from it. */
    private void rebasePosition() {
        positionMs = getCurrentPosition();
        positionClockMs = clock.elapsedRealtime();
    }

    private void setPlaybackState(int state) {
        if (playbackState == state) {
            return;
        }
        rebasePosition();
        playbackState = state;
        updateRendererStates();
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
        if (state == STATE_READY && !fullyBufferedReported && getDuration() != C.TIME_UNSET
                && !isCurrentWindowDynamic()) {
            fullyBufferedReported = true;
            for (EventListener listener : listeners) {
                listener.onFullyBuffered();
            }
        }
    }

    private void updateRendererStates() {
        try {
            for (Renderer renderer : renderers) {
                if (isAdvancing() && renderer.getState() == Renderer.STATE_ENABLED) {
                    renderer.start();
                } else if (!isAdvancing() && renderer.getState() == Renderer.STATE_STARTED) {
                    renderer.stop();
                }
            }
        } catch (ExoPlaybackException e) {
            onError(e);
        }
    }

    /**
     * Runs on the player's thread while a source is prepared: surfaces the source's errors, lets
     * the renderers read their formats and ends playback at the duration.
     */
    private void doSomeWork() {
        handler.removeCallbacks(work);
        if (released || mediaSource == null || playbackState == STATE_IDLE || playbackState == STATE_ENDED) {
            return;
        }
        try {
            mediaSource.maybeThrowSourceInfoRefreshError();
            long positionUs = C.msToUs(getCurrentPosition());
            long elapsedRealtimeUs = clock.elapsedRealtime() * 1000;
            for (Renderer renderer : renderers) {
                if (renderer.getState() != Renderer.STATE_DISABLED) {
                    renderer.render(positionUs, elapsedRealtimeUs);
                }
            }
            updateSelections(positionUs);
        } catch (IOException e) {
            onError(ExoPlaybackException.createForSource(e));
            return;
        } catch (ExoPlaybackException e) {
            onError(e);
            return;
        }
        long durationMs = getDuration();
        if (isAdvancing() && durationMs != C.TIME_UNSET && !isCurrentWindowDynamic()
                && getCurrentPosition() >= durationMs) {
            // Playback ends once the clock reaches the duration; the library ends it only when
            // every enabled renderer reports that it has ended.
            setPlaybackState(STATE_ENDED);
            return;
        }
        // The library's internal loop instead reschedules every 10 ms while rendering and every
        // second when idle.
        handler.postDelayed(work, playbackState == STATE_BUFFERING ? PREPARING_INTERVAL_MS : PLAYING_INTERVAL_MS);
    }

    private void updateSelections(long positionUs) {
        long bufferedUs = Math.max(0, C.msToUs(getBufferedPosition()) - positionUs);
        for (int i = 0; i < renderers.length; i++) {
            TrackSelection selection = activeSelections[i];
            if (selection != null && renderers[i].getState() != Renderer.STATE_DISABLED) {
                Format before = selection.getSelectedFormat();
                selection.updateSelectedTrack(positionUs, bufferedUs, C.TIME_UNSET);
                if (selection.getSelectedFormat() != before) {
                    mediaSource.selectTracks(new TrackSelection[]{selection}, positionUs);
                }
            }
        }
    }

    /** A playback error stops playback: renderers are disabled and the player goes idle. */
    private void onError(ExoPlaybackException error) {
        rebasePosition();
        resetInternal();
        setPlaybackState(STATE_IDLE);
        for (EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
    }

    private void resetInternal() {
        handler.removeCallbacks(work);
        for (Renderer renderer : renderers) {
            disableRenderer(renderer);
        }
        if (mediaSource != null) {
            mediaSource.releaseSource(this);
            mediaSource = null;
            loadControl.onStopped();
        }
        selectorResult = null;
        trackGroups = TrackGroupArray.EMPTY;
        fullyBufferedReported = false;
    }

    private void disableRenderer(Renderer renderer) {
        try {
            if (renderer.getState() == Renderer.STATE_STARTED) {
                renderer.stop();
            }
        } catch (ExoPlaybackException e) {
            // The renderer is disabled below all the same.
        }
        if (renderer.getState() == Renderer.STATE_ENABLED) {
            renderer.disable();
        }
    }

    /** The stream given to a renderer: the selected format, and no samples. */
    private static final class SelectionStream implements SampleStream {
        private final TrackSelection selection;
        private Format formatRead;

        SelectionStream(TrackSelection selection) {
            this.selection = selection;
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void maybeThrowError() {
        }

        @Override
        public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired) {
            Format format = selection.getSelectedFormat();
            if (formatRequired || format != formatRead) {
                formatRead = format;
                formatHolder.format = format;
                return C.RESULT_FORMAT_READ;
            }
            return C.RESULT_NOTHING_READ;
        }

        @Override
        public int skipData(long positionUs) {
            return 0;
        }

        @Override
        public void cancelLoading() {
        }
    }
}
