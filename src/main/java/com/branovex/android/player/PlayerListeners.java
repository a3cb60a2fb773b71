/*
 * Fans player events out to registered listeners, keeping one thread-safe list per listener kind
 * and relaying each notification to every entry of the matching list. Delivery takes three forms:
 * some methods always post a task to the handler, some call listeners inline when already on the
 * handler's looper thread and post otherwise, and some call listeners straight away on the
 * caller's thread. Several notifications record a value in Analytics before checking for
 * listeners, so it is kept even when nobody listens. The two connectivity methods share a flag so
 * each change is reported once until the opposite change arrives.
 */
package com.branovex.android.player;

import android.os.Handler;
import android.view.Surface;

import com.branovex.analytics.Analytics;
import com.branovex.android.PlayerSDK;
import com.branovex.android.ads.AdInfo;
import com.branovex.android.analytics.AnalyticsSession;
import com.branovex.android.analytics.ClientEvent;
import com.branovex.android.drm.DrmListener;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.player.exceptions.HttpStatusException;
import com.branovex.android.player.models.VideoTrackQuality;
import com.branovex.utils.Logger;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerListeners {
    /**
     * All lists are CopyOnWriteArrayList instances, so each loop walks a snapshot: a listener may
     * register or remove listeners while being notified without a ConcurrentModificationException,
     * and the change applies from the next event on.
     */
    final List<PlayerListener> playerListeners;
    final List<LoadEventListener> loadListeners;
    final List<DrmListener> drmListeners;
    final List<MetadataListener> metadataListeners;
    final List<PlayerStateListener> stateListeners;
    final List<AnalyticsSession.Listener> analyticsListeners;
    final List<QualityListener> qualityListeners;
    /**
     * Holds VideoFormatListener instances; the video format and downstream format notifications
     * skip their post when it is empty.
     */
    final List<VideoFormatListener> bitrateListeners;
    /**
     * Holds bandwidth listeners, filled by addBandwidthListener and read by notifyBandwidthSample.
     */
    final List<BandwidthEstimator.BandwidthListener> bufferingListeners;
    final List<VideoRendererListener> videoRendererListeners;
    final List<PositionListener> positionListeners;

    /**
     * Receives posted notifications, and its looper's thread is compared with the current thread
     * to choose between inline and posted delivery, so it must not be null.
     */
    private final Handler handler;
    // set while a connectivity loss has been reported and not yet recovered
    private boolean noConnectivity;
    /**
     * Transfer listeners are called synchronously on the caller's thread with no emptiness check;
     * with none registered the loops simply do nothing.
     */
    private final List<TransferListener<Object>> transferListeners;

    PlayerListeners(Handler handler) {
        this.handler = handler;
        // Every list starts empty, and the one handler given here serves all posted notifications
        // for the lifetime of this object.
        playerListeners = new CopyOnWriteArrayList<>();
        loadListeners = new CopyOnWriteArrayList<>();
        drmListeners = new CopyOnWriteArrayList<>();
        metadataListeners = new CopyOnWriteArrayList<>();
        stateListeners = new CopyOnWriteArrayList<>();
        analyticsListeners = new CopyOnWriteArrayList<>();
        qualityListeners = new CopyOnWriteArrayList<>();
        bitrateListeners = new CopyOnWriteArrayList<>();
        transferListeners = new CopyOnWriteArrayList<>();
        bufferingListeners = new CopyOnWriteArrayList<>();
        videoRendererListeners = new CopyOnWriteArrayList<>();
        positionListeners = new CopyOnWriteArrayList<>();
    }

    /**
     * A null listener throws NullPointerException and one already present is not added again, so
     * it hears each event once; every add method here applies the same two rules.
     */
    void addPlayerListener(PlayerListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        if (!playerListeners.contains(listener)) {
            playerListeners.add(listener);
        }
    }

    /**
     * Removing a listener that is not registered leaves the list unchanged; null still throws, as
     * in every remove method here.
     */
    void removePlayerListener(PlayerListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        playerListeners.remove(listener);
    }

    void notifyTimestamp(long position) {
        // Stored in Analytics before the listener check, so the position is recorded even with no
        // player listeners.
        Analytics.putLong("CL-Playback-PositionMS", position);

        if (playerListeners.isEmpty()) {
            return;
        }

        // Always posted, even from the handler's thread, so listeners hear of the position after
        // this call has returned.
        handler.post(new TimestampNotifier(this, position));
    }

    void notifyBufferedPosition(long position) {
        if (playerListeners.isEmpty()) {
            return;
        }

        // Called directly on the caller's thread, unlike notifyTimestamp, so listeners run on
        // whatever thread reports buffered positions.
        for (PlayerListener l : playerListeners) {
            l.onBufferedPosition(position);
        }
    }

    void notifySourceEvent() {
        if (playerListeners.isEmpty()) {
            return;
        }

        handler.post(new SourceEventNotifier(this));
    }

    public void notifyConnectivityGained() {
        // With no player listeners the method returns before the flag is read or changed.
        if (playerListeners.isEmpty()) {
            return;
        }

        // Off the handler's thread a task is posted instead, and this call leaves the flag
        // untouched.
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(new OwnerFlushNotifier(this));
            return;
        }

        // A gain is reported only after a recorded loss: the sequence lost, lost, gained, gained
        // yields one loss error and one gain error.
        if (!noConnectivity) {
            return;
        }

        noConnectivity = false;
        BranovexPlayerException e = new BranovexPlayerException(0, 21, "Connectivity gained", null);
        // Delivered as an error, so the change reaches the log, the Analytics filter and player
        // listeners like any failure.
        notifyError(e);
    }

    public void notifyConnectivityLost() {
        // With no player listeners a loss is not recorded, so a gain reported after listeners are
        // added is not delivered either.
        if (playerListeners.isEmpty()) {
            return;
        }

        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(new OwnerRefreshNotifier(this));
            return;
        }

        if (noConnectivity) {
            return;
        }

        // Set before notifying, so a loss reported again from inside a listener's onError on this
        // thread is ignored as a repeat.
        noConnectivity = true;
        BranovexPlayerException e = new BranovexPlayerException(1, 20, "No Internet connectivity available", null);
        notifyError(e);
    }

    void addLoadListener(LoadEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        if (!loadListeners.contains(listener)) {
            loadListeners.add(listener);
        }
    }

    void removeLoadListener(LoadEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        loadListeners.remove(listener);
    }

    public void addBandwidthListener(BandwidthEstimator.BandwidthListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        if (!bufferingListeners.contains(listener)) {
            bufferingListeners.add(listener);
        }
    }

    public void notifyError(BranovexPlayerException error) {
        // Logging and the Analytics report happen before the listener check, so errors are
        // recorded even with no listeners. A negative switchLimit stops Analytics reporting;
        // otherwise errors whose severity is at most the limit are sent, e.g. with limit 2
        // severity 2 is sent and 3 is not.
        if (error != null) {
            error.log();
            // push error to Analytics
            if (PlayerSDK.switchLimit >= 0 && PlayerSDK.switchLimit >= error.getSeverity()) {
                Analytics.logException(error);
            }
        }

        if (playerListeners.isEmpty()) {
            return;
        }

        // Listeners are called on the caller's thread; a null error reaches none of them and is
        // only logged, and only when listeners exist.
        if (error != null) {
            for (PlayerListener l : playerListeners) {
                l.onError(error);
            }
        } else {
            Logger.e("PlayerListeners", "Unable to delegate NULL error");
        }
    }

    public void notifyDrmKeys() {
        if (drmListeners.isEmpty()) {
            return;
        }

        // Posted regardless of the current thread, so DRM listeners always run later on the
        // handler's thread.
        handler.post(new DrmKeysNotifyTask(this));
    }

    void addQualityListener(QualityListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        if (!qualityListeners.contains(listener)) {
            qualityListeners.add(listener);
        }
    }

    void removeQualityListener(QualityListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        qualityListeners.remove(listener);
    }

    void addVideoFormatListener(VideoFormatListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        if (!bitrateListeners.contains(listener)) {
            bitrateListeners.add(listener);
        }
    }

    void removeVideoFormatListener(VideoFormatListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        bitrateListeners.remove(listener);
    }

    public void addPlayerStateListener(PlayerStateListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removePlayerStateListener(PlayerStateListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        stateListeners.remove(listener);
    }

    void notifyAnalyticsReady() {
        if (analyticsListeners.isEmpty()) {
            return;
        }

        // Runs listeners inline on the handler's thread and posts otherwise; every method below
        // that compares looper threads makes the same choice.
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(new EventNotifier(this));
        } else {
            for (AnalyticsSession.Listener l : analyticsListeners) {
                l.onReady();
            }
        }
    }

    void notifyClientEvent(final ClientEvent event) {
        if (analyticsListeners.isEmpty()) {
            return;
        }

        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(new ClientEventNotifier(this, event));
        } else {
            for (AnalyticsSession.Listener l : analyticsListeners) {
                l.onClientEvent(event);
            }
        }
    }

    void notifyAnalyticsPosition(final long delta) {
        if (analyticsListeners.isEmpty()) {
            return;
        }

        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(new AnalyticsPositionNotifier(this, delta));
        } else {
            for (AnalyticsSession.Listener l : analyticsListeners) {
                l.onPosition(delta);
            }
        }
    }

    void notifyBytesTransferred(Object source, int inc) {
        for (TransferListener<Object> l : transferListeners) {
            l.onBytesTransferred(source, inc);
        }
    }

    void notifyTransferEnd(Object source) {
        for (TransferListener<Object> l : transferListeners) {
            l.onTransferEnd(source);
        }
    }

    void notifyTransferStart(Object source, DataSpec sample) {
        for (TransferListener<Object> l : transferListeners) {
            l.onTransferStart(source, sample);
        }
    }

    void addTransferListener(TransferListener<Object> listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        if (!transferListeners.contains(listener)) {
            transferListeners.add(listener);
        }
    }

    void notifyStateChanged(final PlayerController.PlaybackState state) {
        if (playerListeners.isEmpty()) {
            return;
        }

        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(new StateNotifier(this, state));
        } else {
            for (PlayerListener l : playerListeners) {
                l.onStateChanged(state);
            }
        }
    }

    void notifyQualityChanged(PlayerController playerController, int selectedIndex) {
        // Nothing is delivered while an ad is playing or when no quality listener exists; the
        // controller must be non-null.
        if (qualityListeners.isEmpty() || playerController.getAdPlayingChecker().isPlaying()) {
            return;
        }

        List<VideoTrackQuality> qualities = playerController.getVideoQualities();
        // The index is resolved against the controller's current list on the calling thread: with
        // three qualities, 0 to 2 are delivered while -1 or 3 only log a warning.
        if (selectedIndex >= 0 && selectedIndex < qualities.size()) {
            // Looked up now, so a posted task delivers this quality even if the list changes
            // before the task runs.
            final VideoTrackQuality quality = qualities.get(selectedIndex);
            if (handler.getLooper().getThread() != Thread.currentThread()) {
                handler.post(new QualityNotifier(this, quality));
            } else {
                for (QualityListener o : qualityListeners) {
                    o.onQualityChanged(quality);
                }
            }
        } else {
            Logger.w("PlayerListeners", "Unable to find the quality by index");
        }
    }

    void notifyMetadata(final List<Metadata.Entry> trackName) {
        if (metadataListeners.isEmpty()) {
            return;
        }
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            // The same list object is handed to every metadata listener, so a change made by one
            // listener is seen by those after it.
            handler.post(new ListenersNotifyTask(this, trackName));
        } else {
            for (MetadataListener o : metadataListeners) {
                o.onMetadata(trackName);
            }
        }
    }

    void notifyLoadCompleted(DataSpec dataSpec, int dataType, int trackType, long loadDurationMs,
            int trackSelectionReason, Format trackFormat, long chunkIndex, long mediaStartTimeMs,
            long mediaEndTimeMs, long elapsedRealtimeMs, int bytesLoadedData, int trackIndex) {
        if (loadListeners.isEmpty()) {
            return;
        }

        // Always posted, even on the handler's thread, as are notifyLoadStarted and
        // notifyProgressInfo; only notifyLoadError runs inline there.
        handler.post(new LoadCompletedNotifier(this, dataSpec, trackType, dataType, trackSelectionReason,
                trackFormat, chunkIndex, mediaStartTimeMs, mediaEndTimeMs, loadDurationMs,
                elapsedRealtimeMs, bytesLoadedData, trackIndex));
    }

    void notifyLoadStarted(DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason,
            Format trackFormat, long mediaStartTimeMs, long mediaEndTimeMs, int trackIndex,
            int chunkCreateTimeMsFormat) {
        if (loadListeners.isEmpty()) {
            return;
        }

        handler.post(new LoadStartedNotifier(this, dataSpec, trackType, dataType, trackSelectionReason,
                trackFormat, mediaStartTimeMs, mediaEndTimeMs, trackIndex, chunkCreateTimeMsFormat));
    }

    void notifyPlayerReady(final PlayerController playerController) {
        if (stateListeners.isEmpty()) {
            return;
        }
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(new PlayerReadyNotifier(this, playerController));
        } else {
            // State listeners receive the controller itself on attach, and on detach in
            // notifyPlayerStopped.
            for (PlayerStateListener o : stateListeners) {
                o.onPlayerAttached(playerController);
            }
        }
    }

    void notifyPlayerStopped(final PlayerController playerController) {
        if (stateListeners.isEmpty()) {
            return;
        }

        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(new PlayerStoppedNotifier(this, playerController));
        } else {
            for (PlayerStateListener o : stateListeners) {
                o.onPlayerDetached(playerController);
            }
        }
    }

    void notifySourceChanged(final DisplayInfo mediaItem, final boolean discontinuity) {
        if (playerListeners.isEmpty()) {
            return;
        }

        // Always posted, so listeners see the source change after this call returns.
        handler.post(new OutputStateNotifier(this, mediaItem, discontinuity));
    }

    void notifyVideoFormatSelected(Format video, int personalTag, long targetBuffer, VideoTrackQuality sortedQualities) {
        // Recorded before the listener check, so video is dereferenced even when nobody listens
        // and must be non-null.
        Analytics.putInt("CL-Playback-Video-Bitrate", video.bitrate);
        if (bitrateListeners.isEmpty()) {
            return;
        }

        handler.post(new VideoFormatListenerNotifier(this, video, personalTag, targetBuffer, sortedQualities));
    }

    void notifyDownstreamFormat(Format downstreamFormat, int trackType, long mediaTimeMs) {
        // As above, the bitrate is stored first, so downstreamFormat must be non-null even with no
        // listeners.
        Analytics.putInt("CL-Playback-Audio-Bitrate", downstreamFormat.bitrate);
        if (bitrateListeners.isEmpty()) {
            return;
        }

        handler.post(new DownstreamFormatNotifier(this, downstreamFormat, trackType, mediaTimeMs));
    }

    void notifyLoadStartedRunnable(DataSpec dataSpec, int dataType, int trackType,
            long loadDurationMs, int trackSelectionReason, Format trackFormat, long chunkIndex,
            long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs,
            int bytesLoadedData, int trackIndex) {

        if (loadListeners.isEmpty()) {
            return;
        }

        // Posts the start notice with the same details as a completed load, including duration,
        // elapsed time and bytes loaded.
        handler.post(new LoadStartedRunnable(this, dataSpec, trackType, dataType, trackSelectionReason,
                trackFormat, chunkIndex, mediaStartTimeMs, mediaEndTimeMs,
                loadDurationMs, elapsedRealtimeMs, bytesLoadedData, trackIndex));
    }

    void notifyLoadError(DataSpec dataSpec, int dataType, int trackType, long loadDurationMs,
            int trackSelectionReason, Format trackFormat, long chunkIndex, long mediaStartTimeMs,
            long mediaEndTimeMs, long elapsedRealtimeMs, int bytesLoadedData, int trackIndex,
            final HttpStatusException error) {

        if (loadListeners.isEmpty()) {
            return;
        }

        // Built once so the same runnable serves both paths; unlike the other load notifications
        // it runs inline when already on the handler's thread.
        Runnable action = new LoadErrorRunnable(this, dataSpec, trackType, dataType, trackSelectionReason,
                trackFormat, chunkIndex, mediaStartTimeMs, mediaEndTimeMs, loadDurationMs,
                elapsedRealtimeMs, bytesLoadedData, trackIndex, error);

        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(action);
        } else {
            action.run();
        }
    }

    void notifyProgressInfo(int dataType, long loadDurationMsLengthData, final long bytesLoadedData) {
        if (loadListeners.isEmpty()) {
            return;
        }

        // Always posted; only the data type, duration and byte count are passed on.
        handler.post(new ProgressNotifyRunnable(this, dataType, loadDurationMsLengthData, bytesLoadedData));
    }

    void notifyPositionChanged(long delta) {
        if (playerListeners.isEmpty()) {
            return;
        }

        // Always posted to player listeners, even from the handler's thread.
        handler.post(new PositionNotifier(this, delta));
    }

    void notifyVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
        // Logged as width and height joined by x, e.g. 1280x720, before the listener check;
        // listeners are then called on the caller's thread.
        Analytics.logEvent("CL-Playback-Video", width + "x" + height);
        if (playerListeners.isEmpty()) {
            return;
        }

        for (PlayerListener l : playerListeners) {
            l.onVideoSizeChanged(width, height, pixelWidthHeightRatio);
        }
    }

    void notifyVideoEnabled(final DecoderCounters decoderCounters) {
        if (videoRendererListeners.isEmpty()) {
            return;
        }
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(new VideoEnabledNotifier(this, decoderCounters));
        } else {
            for (VideoRendererListener o : videoRendererListeners) {
                o.onVideoEnabled(decoderCounters);
            }
        }
    }

    void notifyVideoInputFormatChanged(final Format format) {
        if (videoRendererListeners.isEmpty()) {
            return;
        }

        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(new VideoFormatChangedNotifier(this, format));
        } else {
            for (VideoRendererListener o : videoRendererListeners) {
                o.onVideoInputFormatChanged(format);
            }
        }
    }

    void notifyVideoDecoderInitialized(final String decoderName,
            final long initializedTimestampMs,
            final long initializationDurationMs) {
        if (videoRendererListeners.isEmpty()) {
            return;
        }

        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(new VideoDecoderInitNotifier(this, decoderName, initializedTimestampMs, initializationDurationMs));
        } else {
            for (VideoRendererListener o : videoRendererListeners) {
                o.onVideoDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
            }
        }
    }

    void notifyVideoDisabled(final DecoderCounters decoderCounters) {
        if (videoRendererListeners.isEmpty()) {
            return;
        }

        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(new VideoDisabledNotifier(this, decoderCounters));
        } else {
            for (VideoRendererListener o : videoRendererListeners) {
                o.onVideoDisabled(decoderCounters);
            }
        }
    }

    void notifyFullyBuffered() {
        if (playerListeners.isEmpty()) {
            return;
        }

        // Always posted, even from the handler's thread.
        handler.post(new FullyBufferedNotifier(this));
    }

    void notifyProgress(long position, long bufferedPosition) {
        if (playerListeners.isEmpty()) {
            return;
        }

        // Called directly on the caller's thread, as in notifyBufferedPosition.
        for (PlayerListener playerListener : playerListeners) {
            playerListener.onProgress(position, bufferedPosition);
        }
    }

    void notifyBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate, long time) {
        if (bufferingListeners.isEmpty()) {
            return;
        }

        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(new BandwidthSampleNotifier(this, elapsedMs, bytes, bitrateEstimate, time));
        } else {
            for (BandwidthEstimator.BandwidthListener o : bufferingListeners) {
                o.onBandwidthSample(elapsedMs, bytes, bitrateEstimate, time);
            }
        }
    }

    void notifyRenderedFirstFrame(final Surface surface) {
        if (videoRendererListeners.isEmpty()) {
            return;
        }

        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(new RenderedFirstFrameNotifier(this, surface));
        } else {
            for (VideoRendererListener o : videoRendererListeners) {
                o.onRenderedFirstFrame(surface);
            }
        }
    }

    void notifyDroppedFrames(int droppedFrames, long elapsedMs) {
        if (videoRendererListeners.isEmpty()) {
            return;
        }

        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(new DroppedFramesNotifier(this, droppedFrames, elapsedMs));
        } else {
            for (VideoRendererListener o : videoRendererListeners) {
                o.onDroppedFrames(droppedFrames, elapsedMs);
            }
        }
    }

    void addPositionListener(PositionListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        if (!positionListeners.contains(listener)) {
            positionListeners.add(listener);
        }
    }

    void removePositionListener(PositionListener listener) {
        if (listener == null) {
            throw new NullPointerException("NULL listener not permitted");
        }
        positionListeners.remove(listener);
    }

    /**
     * A seek moves the position at once, so position listeners hear of it without waiting for
     * the next update.
     */
    void notifySeekTo(long position) {
        // Runs synchronously on the caller's thread, without a handler post.
        for (PositionListener l : positionListeners) {
            l.onPositionChanged(position);
        }
    }

    void notifyUpstreamDiscarded(int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {
        // Called synchronously on the caller's thread, with no post and no emptiness check.
        for (LoadEventListener l : loadListeners) {
            l.onUpstreamDiscarded(trackType, mediaStartTimeMs, mediaEndTimeMs);
        }
    }

    /**
     * The track list of the selector changed. No listener type takes it, so it is only logged.
     */
    void notifyTrackListChanged() {
        Logger.debug("PlayerListeners", "Track list changed");
    }

    /**
     * Ads are reported to Analytics only.
     */
    void notifyAdStarted(AdInfo ad) {
        // The ad must be non-null, as its id is read directly.
        Analytics.logEvent("CL-Ad-Started", ad.adId);
    }

    void notifyAdPosition(long position) {
        Analytics.putLong("CL-Ad-PositionMS", position);
    }

    void notifyAdCompleted() {
        Analytics.logEvent("CL-Ad-Completed", "");
    }

    /**
     * Forgets a connectivity loss reported for the released playback, so the next playback
     * reports its own.
     */
    void clearPending() {
        noConnectivity = false;
    }

    void clear() {
        // Empties all twelve lists but leaves the connectivity flag as it is; clearPending resets
        // that separately.
        playerListeners.clear();
        loadListeners.clear();
        drmListeners.clear();
        metadataListeners.clear();
        stateListeners.clear();
        analyticsListeners.clear();
        qualityListeners.clear();
        bitrateListeners.clear();
        transferListeners.clear();
        bufferingListeners.clear();
        videoRendererListeners.clear();
        positionListeners.clear();
    }
}
