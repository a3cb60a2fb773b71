/*
 * Chooses which video track of a group the player loads, handing each decision to one of four
 * algorithms picked by the configured method number and then filtering the result. The player
 * calls updateSelectedTrack to refresh the choice. That method skips evaluation under a manual or
 * keep-initial selection, holds the previous index when the buffer is too short or too long for
 * the switch, and steps away from blacklisted tracks. evaluateQueueSize asks the same algorithm
 * how many queued chunks to keep. Configuration, playback speed and the load control come from a
 * TrackSelectionContext that every selection from one factory shares, read live from the
 * controller when one exists.
 */
package com.branovex.android.player;

import android.os.Handler;
import android.os.SystemClock;

import com.branovex.abr.gen.AbrEngine;
import com.branovex.abr.gen.AbrFormat;
import com.branovex.abr.gen.AbrParameters;
import com.branovex.abr.gen.AbrState;
import com.branovex.android.SdkConsts;
import com.branovex.utils.FormatUtils;
import com.branovex.utils.Logger;
import com.branovex.utils.TimeUtils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.trackselection.BaseTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A {@link TrackSelection} that selects video tracks using a configurable ABR algorithm.
 */
class AdaptiveTrackSelection extends BaseTrackSelection {

    /**
     * Chosen once in the constructor from abrConfiguration.method; every later evaluation, note
     * and reason comes from it.
     */
    final AbrAlgorithm algorithm;
    /**
     * Shared with every selection built by the same factory; the inner algorithm classes read it
     * through the outer instance.
     */
    final TrackSelectionContext context;
    /**
     * Index into this selection's tracks, which BaseTrackSelection orders by decreasing bitrate,
     * so a lower index means higher quality; it is -1 only until the constructor assigns it.
     */
    private int selectedIndex;
    /**
     * Package-visible; MANUAL here stops queue discards, and together with a manual or
     * keep-initial setting it freezes updateSelectedTrack.
     */
    int selectionReason;
    /**
     * Readable cause printed by logSelection; each update path overwrites it.
     */
    private String selectionNote = "";

    /**
     * Returns how many queued chunks to keep; a result below queue.size() discards the chunks from
     * that index onward so they can be loaded again at better quality.
     */
    @Override
    public int evaluateQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue) {
        if (queue.isEmpty()) {
            return 0;
        }
        int queueSize = queue.size();
        AbrConfiguration abrConfiguration = context.getAbrConfiguration();

        float trickPlaySpeed = context.getPlaybackSpeed();

        // Buffered media runs from the playhead to the end of the last queued chunk.
        long bufferedUs = queue.get(queueSize - 1).endTimeUs - playbackPositionUs;
        // Converted to play time: at speed 2, 15 s of media lasts 7.5 s, so with a 10 s retain
        // minimum the whole queue is kept.
        long bufferedDurationAtPlaySpeedUs = Util.getPlayoutDurationForMediaDuration(bufferedUs, trickPlaySpeed);
        if (bufferedDurationAtPlaySpeedUs < abrConfiguration.minDurationToRetainAfterDiscardUs) {
            return queueSize;
        }

        // The ideal index is computed before the manual check, so algorithms that keep their own
        // counters (Flip, Iterating, NBA) still advance on this call.
        int idealSelectedIndex = algorithm.evaluate(playbackPositionUs, bufferedDurationAtPlaySpeedUs, SystemClock.elapsedRealtime());
        Format idealFormat = getFormat(idealSelectedIndex);
        if (selectionReason == C.SELECTION_REASON_MANUAL) {
            // If the chosen selection reason was manual, we won't attempt any downgrades
            return queueSize;
        }

        // Discard from the first chunk that has a lower quality than the ideal format
        for (int i = 0; i < queueSize; i++) {
            MediaChunk chunk = queue.get(i);
            Format format = chunk.trackFormat;
            // Lead time is measured to the chunk's start, so discarding from this chunk still
            // leaves at least the retain minimum buffered ahead of the playhead.
            long bufferedThisChunkDurationUs = queue.get(i).startTimeUs - playbackPositionUs;
            long bufferedThisChunkDurationAtPlaySpeedUs = Util.getPlayoutDurationForMediaDuration(bufferedThisChunkDurationUs, trickPlaySpeed);
            // All conditions must hold: enough lead time, lower bitrate than the ideal, known
            // width and height below 1280x720, and a lower height than the ideal; a 480p chunk
            // against a 1080p ideal qualifies, a 720p chunk never does.
            if (bufferedThisChunkDurationAtPlaySpeedUs >= abrConfiguration.minDurationToRetainAfterDiscardUs &&
                    format.bitrate < idealFormat.bitrate &&
                    format.height != Format.NO_VALUE && format.height < 720 &&
                    format.width != Format.NO_VALUE && format.width < 1280 &&
                    format.height < idealFormat.height) {

                return i;
            }
        }

        // No chunk met every condition, so the whole queue stays.
        return queueSize;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getSelectionReason() {
        return selectionReason;
    }

    @Override
    public Object getSelectionData() {
        // No extra data is attached to loads started for this selection.
        return null;
    }

    /**
     * Bundles what every selection from one factory needs; with a controller each getter delegates
     * to it on every call, so configuration changes made there take effect at once, and without
     * one the fixed defaults built here are used.
     */
    static class TrackSelectionContext {
        private final BufferConfiguration bufferConfiguration;
        private final AbrConfiguration abrConfiguration;
        final Renderer renderer;
        private final PlayerController controller;
        final BandwidthEstimator.BandwidthListener bandwidthListener;
        private final SourceListener sourceListener;
        private final BufferLoadControl loadControl;
        private final Handler handler;

        private TrackSelectionContext(PlayerController controller, Renderer renderer, SourceListener sourceListener, Handler handler, BandwidthEstimator.BandwidthListener bandwidthListener) {
            this.controller = controller;
            this.renderer = renderer;
            this.sourceListener = sourceListener;
            this.handler = handler;
            this.bandwidthListener = bandwidthListener;
            // Defaults are built only when there is no controller; otherwise these fields stay
            // null and the getters never read them.
            if (controller == null) {
                abrConfiguration = new AbrConfiguration.AbrConfigurationBuilder().build();
                loadControl = new BufferLoadControl(new BufferConfiguration());
                bufferConfiguration = new BufferConfiguration.BufferConfigurationBuilder().build();
            } else {
                loadControl = null;
                abrConfiguration = null;
                bufferConfiguration = null;
            }
        }

        AbrConfiguration getAbrConfiguration() {
            return controller != null ? controller.getAbrConfig() : this.abrConfiguration;
        }

        BufferConfiguration getBufferConfiguration() {
            return controller != null ? controller.getBufferConfig() : this.bufferConfiguration;
        }

        BufferLoadControl getLoadControl() {
            return controller != null ? controller.getLoadControl() : this.loadControl;
        }

        float getPlaybackSpeed() {
            // Without a controller the speed is 1.0, so play-time conversions leave durations
            // unchanged.
            return controller != null ? controller.getTrickplaySpeed() : 1.0f;
        }
    }

    /**
     * The factory for {@link AdaptiveTrackSelection}.
     */
    public static final class VideoTrackSelectionFactory implements TrackSelection.Factory {
        private final TrackSelectionContext context;

        /**
         * Controller-less factory: all five context inputs are null, so selections use default
         * configurations and register no listeners.
         */
        VideoTrackSelectionFactory() {
            this(null, null, null, null, null);
        }

        @Override
        public TrackSelection createTrackSelection(TrackGroup group, int... tracks) {
            // Every selection from this factory shares its single context.
            return new AdaptiveTrackSelection(group, tracks, context);
        }

        VideoTrackSelectionFactory(PlayerController controller, Renderer renderer, SourceListener sourceListener, Handler handler, BandwidthEstimator.BandwidthListener bandwidthListener) {
            this.context = new TrackSelectionContext(controller, renderer, sourceListener, handler, bandwidthListener);
        }


    }

    private AdaptiveTrackSelection(TrackGroup group, int[] tracks, TrackSelectionContext context) {
        super(group, tracks);
        // Must be assigned before the switch, because the algorithm constructors are inner classes
        // that read context, e.g. NbaAlgorithm takes maxInitialBitrate from it.
        this.context = context;
        selectedIndex = -1;
        selectionReason = C.SELECTION_REASON_ADAPTIVE;
        selectionNote = "ABR";

        AbrConfiguration abrConfiguration = context.getAbrConfiguration();
        // Method 3 is Flip, 2 Iterating and 4 NBA; any other value falls back to the
        // bandwidth-meter algorithm.
        switch (abrConfiguration.method) {
            case 3:
                algorithm = new FlipAlgorithm(this);
                break;
            case 2:
                algorithm = new IteratingAlgorithm(this);
                break;
            case 4:
                algorithm = new NbaAlgorithm(this);
                break;
            default:
                algorithm = new BandwidthAlgorithm(this);
                break;

        }
        // A manual format wins over the algorithm; when no track matches, findManualTrackIndex
        // returns -1 and the guess below is used, while selectionReason still stays MANUAL.
        if (abrConfiguration.manualSelection != null) {
            selectedIndex = findManualTrackIndex(abrConfiguration);
            selectionReason = C.SELECTION_REASON_MANUAL;
        }
        // A nowMs of Long.MIN_VALUE makes BandwidthAlgorithm skip the blacklist checks for this
        // first guess.
        if (selectedIndex < 0) {
            // We did not set manual selection, or it was not found(!) so just take a guess
            selectedIndex = algorithm.evaluate(0, 0, Long.MIN_VALUE);
        }
        // Keep-initial freezes whatever index was chosen above; updateSelectedTrack then returns
        // early on every call.
        if (abrConfiguration.keepInitialSelection) {
            selectionReason = C.SELECTION_REASON_MANUAL;
            selectionNote = "Keep-Initial";
        }
        if (context.controller != null) {
            // Each selection registers its own BandwidthSampleHandler with the controller's
            // dispatcher.
            context.controller.getEventDispatcher().addBandwidthListener(new BandwidthSampleHandler(this, context));
        }
    }

    /**
     * Non-manual selections never ask for reselection. Manual ones always do, except when reason
     * is 2 and a current format is known; then reselection is needed only if that format differs
     * from the selected one.
     */
    boolean shouldReselect(Format currentSelectedFormat, int reason) {
        if (getSelectionReason() == C.SELECTION_REASON_MANUAL) {
            if (currentSelectedFormat != null && reason == 2) {
                Format selected = getSelectedFormat();
                return !Util.areEqual(currentSelectedFormat, selected);
            }
            return true;
        }
        return false;

    }


    /**
     * Linear search with isSameFormat that logs a warning and returns -1 when no track matches;
     * the null check also lets callers pass a configuration that has no manual choice.
     */
    private int findManualTrackIndex(AbrConfiguration abrConfiguration) {
        if (abrConfiguration.manualSelection == null) {
            return -1;
        }
        for (int i = 0; i < length; i++) {
            Format manualFormat = getFormat(i);
            if (isSameFormat(abrConfiguration.manualSelection, manualFormat)) {
                return i;
            }
        }
        Logger.warn("VideoTrackSelection", "No format matches manual format selection: " + describeFormat(abrConfiguration.manualSelection));
        return -1;
    }

    @Override
    public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs) {
        AbrConfiguration abrConfiguration = context.getAbrConfiguration();
        // The early exit needs both a MANUAL reason and a manual or keep-initial setting, so a
        // MANUAL reason that came from an algorithm's initial-selection branch still lets
        // evaluation run.
        if (selectionReason == C.SELECTION_REASON_MANUAL && (abrConfiguration.manualSelection != null || abrConfiguration.keepInitialSelection)) {
            logSelection(bufferedDurationUs);
            return;
        }
        // Captured once so the evaluation and every blacklist check below use the same instant.
        long nowMs = SystemClock.elapsedRealtime();
        int prevSelected = this.selectedIndex;
        selectedIndex = algorithm.evaluate(playbackPositionUs, bufferedDurationUs, nowMs);
        selectionNote = algorithm.getReason();
        // The note and reason come from the algorithm before the buffer rules below can put the
        // previous index back.
        selectionReason = algorithm.selectionReason();

        // When the index is unchanged, the quality-change notice, the buffer rules and the
        // blacklist handling are all skipped.
        if (selectedIndex == prevSelected) {
            logSelection(bufferedDurationUs);
            return;
        }

        if (context.controller != null) {
            // Listeners hear the algorithm's choice before the buffer rules and the blacklist
            // step, which may still revert or move the index.
            context.controller.getEventDispatcher().notifyQualityChanged(context.controller, selectedIndex);
        }

        // Formats are compared by bitrate: with minDurationForQualityIncreaseUs at 10 s, a move
        // from 1 Mbps to 3 Mbps with 6 s buffered is refused.
        Format formatSelected = getFormat(prevSelected);
        Format formatNew = getFormat(selectedIndex);

        // See if we are upgrading from one format to another
        if (formatNew.bitrate > formatSelected.bitrate && bufferedDurationUs < abrConfiguration.minDurationForQualityIncreaseUs) {
            // We don't have enough buffered content yet to upgrade
            selectionNote = "Unchanged because Buffer < Min-Duration-For-Quality-Increase";
            selectedIndex = prevSelected;
        } else if (formatNew.bitrate < formatSelected.bitrate && bufferedDurationUs >= abrConfiguration.maxDurationForQualityDecreaseUs) {
            // We have lots of content buffered, no need to decrease quality yet
            selectionNote = "Unchanged because Buffer >= Max-Duration-For-Quality-Decrease";
            selectedIndex = prevSelected;
        }
        // Also check if the chosen format is blacklisted
        if (isBlacklisted(selectedIndex, nowMs)) {
            // Try to choose previous, otherwise choose next
            int origSelect = selectedIndex;
            int currentSelect = selectedIndex;
            // Searches toward lower indices (higher quality) first; with index 2 blacklisted, 1 is
            // tried next, then 0, and only if every one of them is blacklisted does the search
            // restart at the original index.
            while (currentSelect >= 0 && isBlacklisted(currentSelect, nowMs)) {
                currentSelect--;
            }
            if (currentSelect < 0) {
                // Try another
                currentSelect = origSelect;
                // Upward search toward lower-quality tracks, bounded by length().
                while (currentSelect < length() && isBlacklisted(currentSelect, nowMs)) {
                    currentSelect++;
                }
            }
            selectionNote = "Current selection blacklisted switch from " + origSelect + " to " + currentSelect;
            selectedIndex = currentSelect;
        }
        logSelection(bufferedDurationUs);
    }

    /**
     * Compares only width, height, bitrate, codec string and frame rate; other Format fields are
     * not checked.
     */
    static boolean isSameFormat(Format f1, Format f2) {
        return f1.width == f2.width
                && f1.height == f2.height
                && f1.bitrate == f2.bitrate
                && Util.areEqual(f1.codecs, f2.codecs)
                && f1.frameRate == f2.frameRate;
    }

    //region Logging

    private void logSelection(long bufferDuration) {
        AbrConfiguration abrConfiguration = context.getAbrConfiguration();
        BufferLoadControl loadControl = context.getLoadControl();
        // The BE field takes its value from the controller's getStartOffset(), or 0 without a
        // controller; a negative value makes describeBandwidthEstimate print the initial bitrate
        // instead.
        long bandwidthEstimate = context.controller != null ? context.controller.getStartOffset() : 0;
        Logger.info("VideoTrackSelection", String.format("Track selection [T: %s (%s)] [BT: %s] [BM: %s] [BE: %s] [SB: %s/%s] [I: %d/%d] [F: %s]",
                SdkConsts.getSwitchCauseName(selectionReason),
                selectionNote,
                describeBuffer(bufferDuration, loadControl),
                describeAllocator(loadControl),
                describeBandwidthEstimate(bandwidthEstimate, abrConfiguration),
                FormatUtils.formatDuration(abrConfiguration.minDurationForQualityIncreaseUs, TimeUnit.MICROSECONDS),
                FormatUtils.formatDuration(abrConfiguration.maxDurationForQualityDecreaseUs, TimeUnit.MICROSECONDS),
                selectedIndex,
                tracks.length,
                describeFormat(getSelectedFormat())));
    }

    /**
     * Shows the current buffer and, when a load control exists, also its low and high thresholds.
     */
    private static String describeBuffer(long bufferedDurationUs, BufferLoadControl loadControl) {
        if (loadControl != null) {
            return String.format("C:%s|Min:%s|Max:%s", FormatUtils.formatDuration(bufferedDurationUs, TimeUnit.MICROSECONDS),
                    FormatUtils.formatDuration(loadControl.getLowMediaTimeUs(), TimeUnit.MICROSECONDS),
                    FormatUtils.formatDuration(loadControl.getHighMediaTimeUs(), TimeUnit.MICROSECONDS));
        } else {
            return String.format("C:%s", FormatUtils.formatDuration(bufferedDurationUs, TimeUnit.MICROSECONDS));
        }
    }

    /**
     * Gives allocator fill as a share of the target; 3 MB allocated of a 4 MB target prints
     * 75.00%. The text is empty when there is no load control or no allocator.
     */
    private static String describeAllocator(BufferLoadControl loadControl) {
        if (loadControl == null || loadControl.getAllocator() == null) {
            return "";
        }
        int targetBufferSize = loadControl.getTargetBufferSize();
        return String.format("%.2f%% C:%s|T:%s", (loadControl.getAllocator().getTotalBytesAllocated() / (double) targetBufferSize) * 100,
                FormatUtils.formatBytes(loadControl.getAllocator().getTotalBytesAllocated()), FormatUtils.formatBytes(targetBufferSize));
    }

    /**
     * Null-safe one-line summary used in logs and in the manual-selection warning.
     */
    private static String describeFormat(Format format) {
        return format == null ? "Format{null}" : String.format("%dx%d @ %s %s %.2f fps", format.width, format.height,
                FormatUtils.formatBitrate(format.bitrate), format.codecs, format.frameRate);
    }

    /**
     * A negative estimate prints maxInitialBitrate tagged Initial; otherwise the estimate is shown
     * with its fraction-scaled value, e.g. 4 Mbps at 0.75 shows Effective 3 Mbps.
     */
    private static String describeBandwidthEstimate(long bandwidthEstimate, AbrConfiguration abrConfiguration) {
        return bandwidthEstimate < 0 ? FormatUtils.formatBitrate(abrConfiguration.maxInitialBitrate) + " (Initial)" :
                String.format("%s (Effective: %s Fraction: %.2f)", FormatUtils.formatBitrate(bandwidthEstimate), FormatUtils.formatBitrate((long) (bandwidthEstimate * abrConfiguration.bandwidthFraction)),
                        abrConfiguration.bandwidthFraction);
    }

    //endregion

    //region ABR Algorithms

    abstract class AbrAlgorithm {

        /**
         * The selection whose tracks and blacklist the algorithm reads.
         */
        AdaptiveTrackSelection owner;

        AbrAlgorithm(AdaptiveTrackSelection owner) {
            this.owner = owner;
        }

        /**
         * Returns a track index of the owner; a nowMs of Long.MIN_VALUE marks the constructor's
         * first guess, which BandwidthAlgorithm evaluates without blacklist checks.
         */
        abstract int evaluate(long playbackPositionUs, long bufferedDurationUs, long nowMs);

        abstract int selectionReason();

        /**
         * Only NbaAlgorithm can return true; the other three always return false.
         */
        abstract boolean shouldAbort(long playbackPositionUs, long nowMs, long nowNs);

        abstract String getReason();
    }

    /**
     * Wraps the AbrEngine "NBA" algorithm. It feeds the engine an AbrState refreshed on every
     * evaluation and a BandwidthEstimator that takes transfer events from the source listener or,
     * failing that, from the controller.
     */
    class NbaAlgorithm extends AbrAlgorithm {
        private AbrEngine nba;
        private AbrState state;
        private final BandwidthEstimator bandwidthEstimator;
        private String reason = "ABR";
        private int selectionReason = C.SELECTION_REASON_ADAPTIVE;
        /**
         * Kept so evaluate can tell whether any bandwidth sample has moved the estimate away from
         * its starting value.
         */
        private long defaultBitrateEstimate;
        /**
         * These three values are read under the algorithm's lock in evaluate and copied into the
         * state.
         */
        boolean seeking;
        long seekRangeEndMs;
        long chunkLengthMs;

        public NbaAlgorithm(AdaptiveTrackSelection owner) {
            super(owner);
            state = new AbrState();
            // Formats are added from the last track to the first, so AbrState index 0 is the
            // owner's last, lowest-bitrate track; toTrackIndex undoes this.
            for (int i = owner.length - 1; i >= 0; i--) {
                state.addFormat(toAbrFormat(owner.getFormat(i)));
            }
            defaultBitrateEstimate = context.getAbrConfiguration().maxInitialBitrate;
            BandwidthEstimator.BandwidthEstimatorBuilder builder = new BandwidthEstimator.BandwidthEstimatorBuilder();
            builder.setDefaultBitrateEstimate(defaultBitrateEstimate);
            builder.setEstimateFraction(context.getAbrConfiguration().bandwidthFraction);
            builder.setListener(context.bandwidthListener);
            bandwidthEstimator = builder.build();
            // The estimator gets transfer events from one source only: the source listener if
            // there is one, else the controller's dispatcher.
            if (context.sourceListener != null) {
                context.sourceListener.setToken(bandwidthEstimator);
            } else {
                if (context.controller != null) {
                    context.controller.getEventDispatcher().addTransferListener(bandwidthEstimator);
                }
            }
            if (context.controller != null) {
                context.controller.addPlayerListener(new PlaybackStateListener(this, owner));
                context.controller.addEventSink(new LoadDurationTracker(this, owner));
            }

            nba = new AbrEngine();
            AbrParameters params = new AbrParameters();
            params.put("minDurationQualityIncreaseMs", String.valueOf(TimeUtils.usToMs(context.getAbrConfiguration().minDurationForQualityIncreaseUs)));
            params.put("maxDurationQualityDecreaseMs", String.valueOf(TimeUtils.usToMs(context.getAbrConfiguration().maxDurationForQualityDecreaseUs)));
            // If creation fails, nba stays null: evaluate then always returns track 0, and
            // shouldAbort compares the current index with itself, so it never aborts.
            if (!nba.create("NBA", params)) {
                Logger.error("VideoTrackSelection", "Can't create common NBA algorithm, the ABR will not work");
                nba = null;
            }
        }

        @Override
        String getReason() {
            return reason;
        }

        @Override
        int evaluate(long playbackPositionUs, long bufferedDurationUs, long nowMs) {
            if (nba == null) {
                return 0;
            }
            // These manual initial branches run on every call, before any bandwidth check; -1000
            // picks the last track and -2000 the first.
            if (context.getAbrConfiguration().initialTrackSelection == -1000) {
                selectionReason = C.SELECTION_REASON_MANUAL;
                reason = "Manual initial Lowest Quality";
                return owner.tracks.length - 1;
            } else if (context.getAbrConfiguration().initialTrackSelection == -2000) {
                selectionReason = C.SELECTION_REASON_MANUAL;
                reason = "Manual initial Highest Quality";
                return 0;
            } else if (context.getAbrConfiguration().initialTrackSelection >= 0) {
                selectionReason = C.SELECTION_REASON_MANUAL;
                reason = "Manual initial Index " + context.getAbrConfiguration().initialTrackSelection;
                return context.getAbrConfiguration().initialTrackSelection;
            }
            reason = "ABR";
            long abrIdx;
            // Still on the default estimate means no bandwidth sample has been taken yet
            if (bandwidthEstimator.getBitrateEstimate() == defaultBitrateEstimate) {
                selectionReason = C.SELECTION_REASON_INITIAL;
            } else {
                selectionReason = C.SELECTION_REASON_ADAPTIVE;
            }

            // Synchronized with shouldAbort, so the two never interleave their reads and writes of
            // the shared state.
            synchronized (this) {
                state.setSeeking(seeking);
                state.setPlaybackSpeed(context.getPlaybackSpeed());
                state.setMaxBufferSizeMs(context.getBufferConfiguration().highMediaTimeMs);
                state.setSeekRangeEndMs(seekRangeEndMs);
                state.setSafeBufferSizeMs(TimeUtils.usToMs(context.getAbrConfiguration().safeBufferSizeUs));
                state.setChunkLengthMs(chunkLengthMs);
                state.setDownloadTimeFactor(context.getAbrConfiguration().downloadTimeFactor);
                state.setNowMs(nowMs);
                state.setPlayheadMs(TimeUtils.usToMs(playbackPositionUs));
                // Must run before setCurrentBufferSizeMs so that the previous evaluation's buffer
                // size becomes the last one.
                state.setLastBufferSizeMs(state.getCurrentBufferSizeMs());
                state.setCurrentBufferSizeMs(TimeUtils.usToMs(bufferedDurationUs));
                state.setLastSegmentDownloadMs(bandwidthEstimator.getLastTransferDuration());

                // The engine returns an index in its own reversed order, and the current, previous
                // and switch-count bookkeeping stays in that order.
                abrIdx = nba.evaluate(state, bandwidthEstimator);
                if (abrIdx != state.getCurrentBitrateIdx()) {
                    Logger.debug("VideoTrackSelection", "Evaluated track index " + toTrackIndex(abrIdx) +
                            ", reason " + state.getTriggerReason());
                }
                state.setEvaluationCounter(state.getEvaluationCounter() + 1L);
                if (abrIdx != state.getCurrentBitrateIdx()) {
                    state.setQualitySwitchCount(state.getQualitySwitchCount() + 1);
                }
                state.setPreviousBitrateIdx(state.getCurrentBitrateIdx());
                state.setCurrentBitrateIdx((int) abrIdx);
            }
            // With 4 tracks, engine index 0 becomes track 3.
            return toTrackIndex(abrIdx);
        }

        @Override
        public int selectionReason() {
            return selectionReason;
        }


        /**
         * A different index from evaluateAbort means the chunk in flight should be abandoned; the
         * state records the new index, so the next evaluate starts from it.
         */
        @Override
        public boolean shouldAbort(long playbackPositionUs, long playbackPositionChunkEndUs, long nowMs) {
            synchronized (this) {
                long abrIdx;
                if (nba != null) {
                    abrIdx = nba.evaluateAbort(state, bandwidthEstimator, playbackPositionUs, playbackPositionChunkEndUs, nowMs);
                } else {
                    abrIdx = state.getCurrentBitrateIdx();
                }
                if (abrIdx != state.getCurrentBitrateIdx()) {
                    Logger.debug("VideoTrackSelection", "Abort download with trigger " + state.getTriggerReason());
                    state.setPreviousBitrateIdx(state.getCurrentBitrateIdx());
                    state.setCurrentBitrateIdx((int) abrIdx);
                    return true;
                }
                return false;
            }
        }

        private AbrFormat toAbrFormat(Format format) {
            AbrFormat f = new AbrFormat();
            f.setBitrate(format.bitrate);
            f.setHeight(format.height);
            f.setWidth(format.width);
            return f;
        }

        private int toTrackIndex(long idx) {
            // Abr uses reverse indices
            return owner.length - 1 - (int) idx;
        }
    }

    /**
     * Picks the highest-bitrate track whose bitrate, scaled by playback speed, fits within the
     * fraction-scaled bandwidth estimate, skipping blacklisted tracks.
     */
    class BandwidthAlgorithm extends AbrAlgorithm implements BandwidthMeter.EventListener {

        private final BandwidthMeter bandwidthMeter;
        private String reason = "ABR";
        private int selectionReason = C.SELECTION_REASON_ADAPTIVE;

        BandwidthAlgorithm(AdaptiveTrackSelection owner) {
            super(owner);
            // With a source listener, a BandwidthMeterImpl handed to it supplies the samples, with
            // this algorithm as its event listener; otherwise a DefaultBandwidthMeter is fed by
            // the controller's transfer events.
            if (context.sourceListener != null) {
                // We need to use our custom implementation
                BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl(context.handler, this);
                context.sourceListener.setToken(bandwidthMeter);
                this.bandwidthMeter = bandwidthMeter;
            } else {
                DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder();
                // Samples are forwarded only when both a handler and a listener exist, matching
                // the check in onBandwidthSample.
                if (context.handler != null && context.bandwidthListener != null) {
                    builder.setEventListener(context.handler, this);
                }
                DefaultBandwidthMeter dfMeter = builder.build();
                if (context.controller != null) {
                    // We can however still update the controller
                    context.controller.getEventDispatcher().addTransferListener(dfMeter);
                }
                this.bandwidthMeter = dfMeter;
            }
        }

        @Override
        public int selectionReason() {
            return selectionReason;
        }

        @Override
        String getReason() {
            return reason;
        }

        @Override
        public void onBandwidthSample(int elapsedMs, long bytes, long bitrate) {
            if (context.handler != null && context.bandwidthListener != null) {
                // Posting moves the listener call onto the handler's thread.
                context.handler.post(new BandwidthSampleTask(this, elapsedMs, bytes, bitrate));
            }
        }

        @Override
        boolean shouldAbort(long playbackPositionUs, long playbackPositionChunkEndUs, long nowMs) {
            return false;
        }

        @Override
        int evaluate(long playbackPositionUs, long bufferedDurationUs, long nowMs) {
            AbrConfiguration abrConfiguration = context.getAbrConfiguration();

            long bandwidthEstimate = bandwidthMeter.getBitrateEstimate();
            // The meter's default initial estimate means no sample yet, so maxInitialBitrate is
            // used unscaled; a measured 4,000,000 bps with fraction 0.75 gives 3,000,000.
            long bitrateEstimate = bandwidthEstimate == DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATE
                    ? abrConfiguration.maxInitialBitrate
                    : (long) (bandwidthEstimate * abrConfiguration.bandwidthFraction);

            selectionReason = C.SELECTION_REASON_ADAPTIVE;
            if (bandwidthEstimate == DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATE) {
                selectionReason = C.SELECTION_REASON_INITIAL;
                // Manual initial selection applies only while no sample has arrived; after that,
                // normal ABR takes over.
                if (abrConfiguration.initialTrackSelection == -1000) {
                    reason = "Manual initial Lowest Quality";
                    return owner.tracks.length - 1;
                } else if (abrConfiguration.initialTrackSelection == -2000) {
                    reason = "Manual initial Highest Quality";
                    return 0;
                } else if (abrConfiguration.initialTrackSelection >= 0) {
                    reason = "Manual initial Index " + abrConfiguration.initialTrackSelection;
                    return abrConfiguration.initialTrackSelection;
                }
            }
            reason = "ABR";

            int lowestQualityEnabledIndex = 0;
            float playSpeed = context.getPlaybackSpeed();
            // With tracks at 5, 2.5 and 1 Mbps and an estimate of 3 Mbps, index 1 is returned at
            // speed 1; at speed 2 the 2.5 Mbps track counts as 5 Mbps, so index 2 is used.
            for (int i = 0; i < owner.length; i++) {
                // If this isn't black listed
                if (nowMs == Long.MIN_VALUE || !owner.isBlacklisted(i, nowMs)) {
                    // Next lowest
                    lowestQualityEnabledIndex = i;
                    if (Math.round(owner.getFormat(i).bitrate * playSpeed) <= bitrateEstimate) {
                        return i;
                    }
                }
            }
            // Nothing fit, so the last non-blacklisted index is returned, which is the lowest
            // enabled quality, or 0 if every track is blacklisted.
            return lowestQualityEnabledIndex;
        }
    }

    /**
     * Test pattern that alternates between the lowest and the highest track on each evaluation.
     */
    private class FlipAlgorithm extends AbrAlgorithm {
        int lastIndex = -1;

        FlipAlgorithm(AdaptiveTrackSelection owner) {
            super(owner);
        }

        @Override
        int evaluate(long playbackPositionUs, long bufferedDurationUs, long nowMs) {
            // With 3 tracks the sequence is 2, 0, 2, 0 and so on, starting at the lowest quality.
            lastIndex = lastIndex == 0 || lastIndex == -1 ? owner.length - 1 : 0;
            return lastIndex;
        }

        @Override
        public int selectionReason() {
            return C.SELECTION_REASON_ADAPTIVE;
        }

        @Override
        public boolean shouldAbort(long playbackPositionUs, long playbackPositionChunkEndUs, long nowMs) {
            return false;
        }

        @Override
        String getReason() {
            return "Flip";
        }
    }

    /**
     * Cycles from the lowest-quality track up to the highest, then wraps around.
     */
    private class IteratingAlgorithm extends AbrAlgorithm {
        int lastIndex = -1;

        IteratingAlgorithm(AdaptiveTrackSelection owner) {
            super(owner);
        }

        @Override
        int evaluate(long playbackPositionUs, long bufferedDurationUs, long nowMs) {
            // With 3 tracks the sequence is 2, 1, 0, 2 and so on; on the first call -1 drops to
            // -2, which wraps to the last index.
            lastIndex--;
            if (lastIndex < 0) {
                lastIndex = owner.tracks.length - 1;
            }
            return lastIndex;
        }

        @Override
        public int selectionReason() {
            return C.SELECTION_REASON_ADAPTIVE;
        }

        @Override
        public boolean shouldAbort(long playbackPositionUs, long playbackPositionChunkEndUs, long nowMs) {
            return false;
        }

        @Override
        String getReason() {
            return "Iterating";
        }
    }
    //endregion
}
