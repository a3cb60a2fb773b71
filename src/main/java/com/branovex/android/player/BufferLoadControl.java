/*
 * Decides when the player keeps downloading media, using buffered-time thresholds with hysteresis,
 * a byte target on a DefaultAllocator and, optionally, the charging state. shouldContinueLoading
 * sorts the buffer into low, regular or high and keeps or changes the loading flag. Each start and
 * stop is paired with a priority-0 task in the PriorityTaskManager, and a changed state is posted
 * to the listener. shouldStartPlayback gates the first start and rebuffer recovery on configured
 * minimums. Lifecycle callbacks stop loading; release and stop also reset the allocator.
 */
package com.branovex.android.player;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;

import com.branovex.android.PlayerSDK;
import com.branovex.utils.FormatUtils;
import com.branovex.utils.Logger;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.util.PriorityTaskManager;

import java.util.concurrent.TimeUnit;

class BufferLoadControl extends Object implements LoadControl {

    // Buffer states relative to the low and high media time thresholds
    private static final int BUFFER_STATE_HIGH = 0;
    private static final int BUFFER_STATE_REGULAR = 1;
    private static final int BUFFER_STATE_LOW = 2;

    /**
     * Thresholds converted from milliseconds in the constructor; below low the buffer counts as
     * LOW, above high as HIGH.
     */
    private final long lowMediaTimeUs;
    private final long highMediaTimeUs;
    private final long minPlaybackStartUs;
    private final long minRebufferStartUs;
    private final DefaultAllocator allocator;
    /**
     * When true, the time thresholds govern and size only caps the regular band; when false, size
     * also caps loading below the low threshold, and the start minimum can override it.
     */
    private final boolean prioritizeTime;
    private final int targetBufferSize;
    private final PriorityTaskManager priorityTaskManager;
    private final Handler handler;
    final LoadingStateListener listener;
    private final BufferConfiguration configuration;
    private final boolean drainWhileCharging;
    private final long backBufferDurationUs;
    /**
     * Loading decision from the previous call; it gives the hysteresis across the regular band.
     */
    private boolean loading;
    private IntentFilter batteryFilter;

    BufferLoadControl(BufferConfiguration bufferConfiguration) {
        this(bufferConfiguration, null, null);
    }

    /**
     * Returns whether the device is charging or fully charged, read from the sticky battery broadcast.
     */
    private boolean isCharging() {
        if (batteryFilter == null) {
            batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        }
        // With a null receiver the call only returns the current sticky battery intent.
        Intent batteryStatus = PlayerSDK.getContext().registerReceiver(null, batteryFilter);
        if (batteryStatus != null) {
            int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        }
        return false;
    }

    public long getLowMediaTimeUs() {
        return lowMediaTimeUs;
    }

    @Override
    public boolean retainBackBufferFromKeyframe() {
        return false;
    }

    int getTargetBufferSize() {
        return targetBufferSize;
    }

    public interface LoadingStateListener {
        void onLoadingStateChanged(boolean loading, boolean reactive, float targetBufferDepth);
    }

    //region LoadControl Overrides

    @Override
    public Allocator getAllocator() {
        return allocator;
    }

    @Override
    public long getBackBufferDurationUs() {
        return backBufferDurationUs;
    }

    @Override
    public void onPrepared() {
        stopLoading(false);
    }

    @Override
    public void onReleased() {
        stopLoading(true);
    }

    @Override
    public void onStopped() {
        stopLoading(true);
    }

    @Override
    public void onTracksSelected(Renderer[] renderers, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Reapplies the byte target to the allocator on every track selection.
        allocator.setTargetBufferSize(targetBufferSize);
    }

    @Override
    public boolean shouldContinueLoading(long bufferedDurationUs, float playbackSpeed) {
        int bufferState = getBufferState(bufferedDurationUs);
        boolean overSize = allocator.getTotalBytesAllocated() >= targetBufferSize;
        boolean wasLoading = loading;
        // Between the thresholds, keep filling while charging unless draining is allowed
        if (bufferState == BUFFER_STATE_REGULAR && !drainWhileCharging && isCharging()) {
            loading = true;
        }
        // With low at 10 s and high at 30 s: 8 s buffered starts loading, loading continues
        // through 20 s, stops above 30 s, and stays stopped at 20 s until the buffer falls below
        // 10 s.
        if (prioritizeTime) {
            // Below the low threshold loading ignores the size limit
            loading = bufferState == BUFFER_STATE_LOW || bufferState == BUFFER_STATE_REGULAR && loading && !overSize;
        } else {
            // Size-limited mode still loads whenever the buffer is below minPlaybackStartUs, even
            // past the byte target.
            loading = (!overSize && (bufferState == BUFFER_STATE_LOW || (bufferState == BUFFER_STATE_REGULAR && loading)))
                    || bufferedDurationUs < minPlaybackStartUs;
        }
        // Adding and removing only on transitions means each priority-0 task added is removed
        // exactly once.
        if (loading != wasLoading) {
            if (loading) {
                priorityTaskManager.add(0);
            } else {
                priorityTaskManager.remove(0);
            }
        }
        if (loading != wasLoading) {
            Logger.debug("LoadControl", String.format("Loading state changed to '%s'. C:%s Low:%s High:%s",
                    loading ? "fill" : "drain",
                    FormatUtils.formatDuration(bufferedDurationUs, TimeUnit.MICROSECONDS),
                    FormatUtils.formatDuration(lowMediaTimeUs, TimeUnit.MICROSECONDS),
                    FormatUtils.formatDuration(highMediaTimeUs, TimeUnit.MICROSECONDS)));
            // The change is marked reactive when the buffer was LOW.
            notifyLoadingState(loading, bufferState == BUFFER_STATE_LOW);
        }
        return loading;
    }

    @Override
    public boolean shouldStartPlayback(long bufferedDurationUs, float playbackSpeed, boolean rebuffering) {
        long minDuration = rebuffering ? minRebufferStartUs : minPlaybackStartUs;
        // A zero or negative minimum starts playback at once; in size-limited mode a full
        // allocator also allows the start.
        return minDuration <= 0 || bufferedDurationUs >= minDuration || (!prioritizeTime && allocator.getTotalBytesAllocated() >= targetBufferSize);
    }
    //endregion

    BufferLoadControl(BufferConfiguration bufferConfiguration, Handler handler, LoadingStateListener listener) {
        allocator = new DefaultAllocator(true, bufferConfiguration.bufferSegmentSize);
        this.configuration = bufferConfiguration;
        this.handler = handler;
        this.listener = listener;
        priorityTaskManager = new PriorityTaskManager();
        targetBufferSize = bufferConfiguration.bufferSizeBytes;
        // Multiplying by 1000L makes each conversion a long product.
        lowMediaTimeUs = bufferConfiguration.lowMediaTimeMs * 1000L;
        highMediaTimeUs = bufferConfiguration.highMediaTimeMs * 1000L;
        minPlaybackStartUs = bufferConfiguration.minPlaybackStartMs * 1000L;
        minRebufferStartUs = bufferConfiguration.minRebufferStartMs * 1000L;
        prioritizeTime = bufferConfiguration.prioritizeTimeOverSizeThresholds;
        drainWhileCharging = bufferConfiguration.drainWhileCharging;
        backBufferDurationUs = bufferConfiguration.backBufferDuration * 1000L;
    }

    public long getHighMediaTimeUs() {
        return highMediaTimeUs;
    }

    private int getBufferState(long bufferedDurationUs) {
        return bufferedDurationUs > this.highMediaTimeUs ? BUFFER_STATE_HIGH :
                bufferedDurationUs < this.lowMediaTimeUs ? BUFFER_STATE_LOW :
                        BUFFER_STATE_REGULAR;

    }

    /**
     * The task is removed only if loading was active, keeping adds and removes paired; only
     * release and stop reset the allocator, so prepare keeps its allocations.
     */
    private void stopLoading(boolean reset) {
        if (loading) {
            priorityTaskManager.remove(0);
        }
        loading = false;
        if (reset) {
            allocator.reset();
        }
    }

    private void notifyLoadingState(boolean isLoading, boolean reactive) {
        if (handler == null || listener == null) {
            return;
        }
        int bytesAllocated = allocator.getTotalBytesAllocated();
        int bufferSize = configuration.bufferSizeBytes;
        // Share of the configured byte size in use, e.g. 3,000,000 of 6,000,000 bytes gives 0.5; a
        // zero size reports 0.
        float targetBufferDepth = bufferSize != 0 ? (float) bytesAllocated / (float) bufferSize : 0f;
        handler.post(new PlaybackParamsRunnable(this, isLoading, reactive, targetBufferDepth));
    }
}
