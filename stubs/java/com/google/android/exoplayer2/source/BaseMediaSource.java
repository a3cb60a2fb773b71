// Stand-in for ExoPlayer 2.8's BaseMediaSource.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.RetryCounter;
import com.google.android.exoplayer2.util.MimeTypes;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Keeps a source's listeners, timeline and tracks, and loads its manifests on a loader thread,
 * retrying as its RetryCounter says. Results come back on the thread that prepared the source.
 */
public abstract class BaseMediaSource implements MediaSource {

    private static final ExecutorService LOADER = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "ExoPlayer:Loader");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final MediaPeriodId PERIOD_ID = new MediaPeriodId(0);

    private final List<SourceInfoRefreshListener> sourceInfoListeners = new ArrayList<>();
    private final List<EventListenerHolder> eventListeners = new CopyOnWriteArrayList<>();
    private ExoPlayer player;
    private Handler handler;
    private Timeline timeline;
    private Object manifest;
    private IOException sourceError;
    private int generation;
    /** The tracks of the loaded media. */
    protected TrackGroupArray trackGroups = TrackGroupArray.EMPTY;

    /** Parses a loaded manifest. */
    protected interface Parser<T> {
        T parse(Uri uri, InputStream inputStream) throws IOException;
    }

    /** Receives the outcome of a load on the source's thread. */
    protected abstract class Load<T> {
        protected abstract void onCompleted(T result);

        /** By default a failed load fails the source. */
        protected void onError(IOException error) {
            failSource(error);
        }
    }

    @Override
    public final void prepareSource(ExoPlayer player, boolean isTopLevelSource, SourceInfoRefreshListener listener) {
        sourceInfoListeners.add(listener);
        // Unlike ExoPlayer, this does not check that a later call passes the same player as the
        // first.
        if (this.player == null) {
            this.player = player;
            Looper looper = Looper.myLooper();
            handler = new Handler(looper != null ? looper : Looper.getMainLooper());
            prepareSourceInternal(player, isTopLevelSource);
        } else if (timeline != null) {
            listener.onSourceInfoRefreshed(this, timeline, manifest);
        }
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        if (sourceError != null) {
            throw sourceError;
        }
    }

    @Override
    public final void releaseSource(SourceInfoRefreshListener listener) {
        sourceInfoListeners.remove(listener);
        if (sourceInfoListeners.isEmpty()) {
            // Beyond what ExoPlayer's release does, this also clears the error and tracks and
            // bumps the generation, so loads and posts still pending are dropped.
            generation++;
            player = null;
            timeline = null;
            manifest = null;
            sourceError = null;
            trackGroups = TrackGroupArray.EMPTY;
            releaseSourceInternal();
        }
    }

    @Override
    public final void addEventListener(Handler handler, MediaSourceEventListener eventListener) {
        eventListeners.add(new EventListenerHolder(handler, eventListener));
    }

    @Override
    public long getLiveEdge(boolean includeLatency) {
        return C.TIME_UNSET;
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return trackGroups;
    }

    /** Reports the selected format of each of this source's groups as the format now delivered. */
    @Override
    public void selectTracks(TrackSelection[] selections, long positionUs) {
        for (TrackSelection selection : selections) {
            if (selection != null && trackGroups.indexOf(selection.getTrackGroup()) != -1) {
                final MediaSourceEventListener.MediaLoadData data = new MediaSourceEventListener.MediaLoadData(
                        C.DATA_TYPE_MEDIA, MimeTypes.getTrackType(selection.getSelectedFormat().sampleMimeType),
                        selection.getSelectedFormat(), selection.getSelectionReason(), selection.getSelectionData(),
                        C.usToMs(positionUs), C.TIME_UNSET);
                dispatch(new Event() {
                    @Override
                    public void send(MediaSourceEventListener listener) {
                        listener.onDownstreamFormatChanged(0, PERIOD_ID, data);
                    }
                });
            }
        }
    }

    protected abstract void prepareSourceInternal(ExoPlayer player, boolean isTopLevelSource);

    protected abstract void releaseSourceInternal();

    /** Tells the listeners the new timeline and manifest. */
    protected final void refreshSourceInfo(Timeline timeline, Object manifest) {
        this.timeline = timeline;
        this.manifest = manifest;
        for (SourceInfoRefreshListener listener : new ArrayList<>(sourceInfoListeners)) {
            listener.onSourceInfoRefreshed(this, timeline, manifest);
        }
    }

    /** Makes maybeThrowSourceInfoRefreshError throw error, which ends playback. */
    protected final void failSource(IOException error) {
        sourceError = error;
    }

    /** Runs action on the source's thread unless the source is released first. */
    protected final void post(Runnable action, long delayMs) {
        post(generation, action, delayMs);
    }

    private void post(final int expectedGeneration, final Runnable action, long delayMs) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (expectedGeneration == generation) {
                    action.run();
                }
            }
        }, delayMs);
    }

    /**
     * Loads uri through dataSource and parses it on the loader thread, firing load events. Failed
     * attempts are retried after the counter's delay, except for parse errors and 4xx answers.
     */
    protected final <T> void startLoad(final DataSource dataSource, final Uri uri, final int dataType,
            final RetryCounter retryCounter, final Parser<T> parser, final Load<T> load) {
        final int maxAttempts = retryCounter == null ? 1 : retryCounter.maxRetries + 1;
        final int loadGeneration = generation;
        // ExoPlayer's BaseMediaSource does no loading. Here loads from all sources share one
        // cached pool of daemon threads, and each outcome is posted to the source's thread and
        // dropped if the source was released meanwhile.
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                IOException error = null;
                for (int attempt = 1; attempt <= maxAttempts; attempt++) {
                    DataSpec dataSpec = new DataSpec(uri);
                    long startMs = SystemClock.elapsedRealtime();
                    dispatchLoad(0, dataSpec, dataType, startMs, 0, 0, attempt, maxAttempts, null);
                    DataSourceInputStream input = new DataSourceInputStream(dataSource, dataSpec);
                    try {
                        final T result;
                        try {
                            result = parser.parse(uri, input);
                        } finally {
                            input.close();
                        }
                        long nowMs = SystemClock.elapsedRealtime();
                        dispatchLoad(1, dataSpec, dataType, nowMs, nowMs - startMs, input.bytesRead, attempt, maxAttempts, null);
                        post(loadGeneration, new Runnable() {
                            @Override
                            public void run() {
                                load.onCompleted(result);
                            }
                        }, 0);
                        return;
                    } catch (IOException e) {
                        error = e;
                        long nowMs = SystemClock.elapsedRealtime();
                        dispatchLoad(2, dataSpec, dataType, nowMs, nowMs - startMs, input.bytesRead, attempt, maxAttempts, e);
                        if (attempt == maxAttempts || !isRetryable(e)) {
                            break;
                        }
                        try {
                            Thread.sleep(retryCounter.getRetryDelayMs(attempt));
                        } catch (InterruptedException interrupted) {
                            break;
                        }
                    } catch (RuntimeException e) {
                        error = new ParserException("Malformed manifest", e);
                        break;
                    }
                }
                final IOException finalError = error;
                post(loadGeneration, new Runnable() {
                    @Override
                    public void run() {
                        load.onError(finalError);
                    }
                }, 0);
            }
        });
    }

    private static boolean isRetryable(IOException e) {
        if (e instanceof ParserException) {
            return false;
        }
        if (e instanceof HttpDataSource.InvalidResponseCodeException) {
            int code = ((HttpDataSource.InvalidResponseCodeException) e).responseCode;
            return code < 400 || code >= 500;
        }
        return true;
    }

    /** Reads a data source as a stream, opening it on the first read. */
    private static final class DataSourceInputStream extends InputStream {
        private final DataSource dataSource;
        private final DataSpec dataSpec;
        private final byte[] single = new byte[1];
        private boolean opened;
        long bytesRead;

        DataSourceInputStream(DataSource dataSource, DataSpec dataSpec) {
            this.dataSource = dataSource;
            this.dataSpec = dataSpec;
        }

        @Override
        public int read() throws IOException {
            return read(single, 0, 1) == -1 ? -1 : single[0] & 0xFF;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (!opened) {
                opened = true;
                dataSource.open(dataSpec);
            }
            int read = dataSource.read(buffer, offset, length);
            if (read == C.RESULT_END_OF_INPUT) {
                return -1;
            }
            bytesRead += read;
            return read;
        }

        @Override
        public void close() throws IOException {
            if (opened) {
                dataSource.close();
            }
        }
    }

    /** kind: 0 started, 1 completed, 2 error. */
    private void dispatchLoad(final int kind, DataSpec dataSpec, int dataType, long elapsedRealtimeMs,
            long loadDurationMs, long bytesLoaded, int attempt, int maxAttempts, final IOException error) {
        final MediaSourceEventListener.LoadEventInfo info = new MediaSourceEventListener.LoadEventInfo(dataSpec,
                elapsedRealtimeMs, loadDurationMs, bytesLoaded, attempt, maxAttempts);
        final MediaSourceEventListener.MediaLoadData data = new MediaSourceEventListener.MediaLoadData(dataType,
                C.TRACK_TYPE_UNKNOWN, null, C.SELECTION_REASON_UNKNOWN, null, C.TIME_UNSET, C.TIME_UNSET);
        dispatch(new Event() {
            @Override
            public void send(MediaSourceEventListener listener) {
                if (kind == 0) {
                    listener.onLoadStarted(0, PERIOD_ID, info, data);
                } else if (kind == 1) {
                    listener.onLoadCompleted(0, PERIOD_ID, info, data);
                } else {
                    listener.onLoadError(0, PERIOD_ID, info, data, error, false);
                }
            }
        });
    }

    private interface Event {
        void send(MediaSourceEventListener listener);
    }

    private void dispatch(final Event event) {
        for (final EventListenerHolder holder : eventListeners) {
            holder.handler.post(new Runnable() {
                @Override
                public void run() {
                    event.send(holder.listener);
                }
            });
        }
    }

    private static final class EventListenerHolder {
        final Handler handler;
        final MediaSourceEventListener listener;

        EventListenerHolder(Handler handler, MediaSourceEventListener listener) {
            this.handler = handler;
            this.listener = listener;
        }
    }
}
