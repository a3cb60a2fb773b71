/*
 * Decodes video through the native codec methods of its OmaMediaTrackRenderer base class and shows
 * frames on the Surface passed in by an MSG_SET_SURFACE message. A codec is only set up while a
 * valid surface is present, and a change of surface makes the renderer release and re-create the
 * codec when it is enabled. The first frame after a reset of renderedFirstFrame is shown at once.
 * Later frames are timed against the playback position: frames more than 30 ms late are dropped,
 * frames due within 50 ms are scheduled, and frames further ahead are left for a later call.
 * Dropped frames are counted and posted to eventHandler, and a joining deadline can keep isReady
 * true for a while.
 */
package com.branovex.sdk.oma;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

import com.branovex.android.player.VideoRendererEventAdapter;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.util.MimeTypes;

/**
 * Decodes video through the native codec and renders it to the surface set on the renderer,
 * releasing each frame at its presentation time.
 */
@TargetApi(16)
final class VideoRenderer extends OmaMediaTrackRenderer {

    /**
     * Holds the same listener that is also passed to the base class.
     */
    final VideoRendererEventAdapter eventAdapter;
    private final int scalingMode;
    private final long allowedJoiningTimeMs;
    private final int maxDroppedFramesToNotify;
    /**
     * Null until a surface message arrives, which keeps shouldInitCodec false.
     */
    private Surface surface;
    /**
     * Cleared on a surface change so that the new surface gets a frame at once.
     */
    private boolean renderedFirstFrame;
    /**
     * elapsedRealtime in ms until which isReady reports true while joining; C.TIME_UNSET when not
     * joining.
     */
    private long joiningDeadlineMs = C.TIME_UNSET;
    /**
     * The number of drops counted since droppedFrameAccumulationStartTimeMs; both reset on start
     * and after each report.
     */
    private int droppedFrames;
    private long droppedFrameAccumulationStartTimeMs;
    /**
     * The last size posted, starting at NO_VALUE so that the first real output size differs from
     * it and is reported.
     */
    private int reportedWidth = Format.NO_VALUE;
    private int reportedHeight = Format.NO_VALUE;

    VideoRenderer(Context context, MediaCodecSelector mediaCodecSelector, int scalingMode, long allowedJoiningTimeMs,
                  OmaDrmSessionManager drmSessionManager, boolean playClearSamplesWithoutKeys, Handler eventHandler,
                  VideoRendererEventAdapter eventListener, int maxDroppedFramesToNotify) {
        super(C.TRACK_TYPE_VIDEO, mediaCodecSelector, drmSessionManager, playClearSamplesWithoutKeys, eventHandler, eventListener);
        this.eventAdapter = eventListener;
        this.scalingMode = scalingMode;
        this.allowedJoiningTimeMs = allowedJoiningTimeMs;
        this.maxDroppedFramesToNotify = maxDroppedFramesToNotify;
    }

    /**
     * Non-video MIME types are rejected as the wrong type, and video types with no non-secure
     * decoder as an unsupported subtype; otherwise the format is handled, but adaptive switching
     * is not seamless and tunneling is off.
     */
    @Override
    protected int querySupportedFormat(MediaCodecSelector mediaCodecSelector, Format format) throws MediaCodecUtil.DecoderQueryException {
        if (!MimeTypes.isVideo(format.sampleMimeType)) {
            return FORMAT_UNSUPPORTED_TYPE;
        }
        MediaCodecInfo decoderInfo = mediaCodecSelector.getDecoderInfo(format.sampleMimeType, format.codecs, false);
        if (decoderInfo == null) {
            return FORMAT_UNSUPPORTED_SUBTYPE;
        }
        return ADAPTIVE_NOT_SEAMLESS | TUNNELING_NOT_SUPPORTED | FORMAT_HANDLED;
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
        if (messageType == C.MSG_SET_SURFACE) {
            Surface newSurface = (Surface) message;
            // Sending the same surface again is a no-op, so the running codec is kept.
            if (newSurface != surface) {
                surface = newSurface;
                renderedFirstFrame = false;
                // A codec is bound to its surface, so it is created again for the new one.
                if (getState() != STATE_DISABLED) {
                    // The old codec must be released before maybeInitCodec builds one that is
                    // bound to the new surface.
                    releaseCodec();
                    maybeInitCodec();
                }
            }
        } else {
            super.handleMessage(messageType, message);
        }
    }

    @Override
    protected void configureCodec(MediaCodecInfo codecInfo, MediaFormat format) {
        // Configures the codec with the current surface, no crypto object and flags 0; the scaling
        // mode is applied after configure because the codec accepts it only once configured.
        codec_configure(format, surface, null, 0);
        codec_setVideoScalingMode(scalingMode);
    }

    @Override
    protected boolean shouldInitCodec() {
        // A surface that is released or was never set blocks codec creation until a valid one
        // arrives.
        return super.shouldInitCodec() && surface != null && surface.isValid();
    }

    @Override
    protected void onPositionReset(long positionUs, boolean joining) throws ExoPlaybackException {
        super.onPositionReset(positionUs, joining);
        // The deadline is set only for a joining reset with a positive allowance; for example,
        // 5000 ms at elapsedRealtime 100000 gives a deadline of 105000.
        joiningDeadlineMs = joining && allowedJoiningTimeMs > 0 ? SystemClock.elapsedRealtime() + allowedJoiningTimeMs : C.TIME_UNSET;
    }

    @Override
    protected void onStarted() {
        super.onStarted();
        // Starts a fresh window for counting dropped frames each time playback starts.
        droppedFrames = 0;
        droppedFrameAccumulationStartTimeMs = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onStopped() {
        // Joining ends on stop, and any pending dropped-frame count is posted before the base
        // class stops.
        joiningDeadlineMs = C.TIME_UNSET;
        notifyDroppedFrames();
        super.onStopped();
    }

    @Override
    protected void onOutputFormatChanged(MediaFormat format) throws ExoPlaybackException {
        // Crop bounds are inclusive, so crop-left 0 and crop-right 1919 give a width of 1920;
        // without all four crop keys the plain width and height are used.
        boolean hasCrop = format.containsKey("crop-right") && format.containsKey("crop-left")
                && format.containsKey("crop-bottom") && format.containsKey("crop-top");
        int width = hasCrop ? format.getInteger("crop-right") - format.getInteger("crop-left") + 1
                : format.getInteger(MediaFormat.KEY_WIDTH);
        int height = hasCrop ? format.getInteger("crop-bottom") - format.getInteger("crop-top") + 1
                : format.getInteger(MediaFormat.KEY_HEIGHT);
        // Only an actual change is posted, with rotation 0 and a pixel ratio of 1.0.
        if (width != reportedWidth || height != reportedHeight) {
            reportedWidth = width;
            reportedHeight = height;
            if (eventHandler != null) {
                eventHandler.post(new VideoSizeChangedDispatcher(this, width, height, 0, 1.0F));
            }
        }
    }

    @Override
    protected boolean processOutputBuffer(long positionUs, long elapsedRealtimeUs, MediaCodec.BufferInfo bufferInfo,
                                          int bufferIndex, boolean shouldSkip) throws ExoPlaybackException {
        // Skipped buffers are released without rendering and counted separately from drops.
        if (shouldSkip) {
            codec_releaseOutputBuffer(bufferIndex, false);
            decoderCounters.skippedOutputBufferCount++;
            return true;
        }
        // Time until the frame is due, corrected by the time passed since positionUs was taken.
        long earlyUs = bufferInfo.presentationTimeUs - positionUs
                - (SystemClock.elapsedRealtime() * 1000 - elapsedRealtimeUs);
        // The first frame is rendered at once, whatever its timing or the renderer state, so a
        // picture appears as soon as possible.
        if (!renderedFirstFrame) {
            codec_releaseOutputBuffer(bufferIndex, true);
            decoderCounters.renderedOutputBufferCount++;
            renderedFirstFrame = true;
            if (eventHandler != null) {
                eventHandler.post(new FirstFrameDispatcher(this, surface));
            }
            return true;
        }
        // Returning false keeps the buffer so it can be processed on a later call once playback
        // has started.
        if (getState() != STATE_STARTED) {
            return false;
        }
        // For example, with a pts of 1,000,000, a position of 1,000,000 and 40,000 µs passed since
        // positionUs was sampled, earlyUs is -40,000, so the frame is dropped.
        if (earlyUs < -30000) {
            // More than 30 ms late: the frame is dropped.
            codec_releaseOutputBuffer(bufferIndex, false);
            decoderCounters.droppedBufferCount++;
            droppedFrames++;
            // A report is posted when the count reaches the limit; with a limit of 0 or less,
            // every drop is reported.
            if (droppedFrames >= maxDroppedFramesToNotify) {
                notifyDroppedFrames();
            }
            return true;
        }
        if (earlyUs < 50000) {
            // Due within 50 ms: handed to the codec with its release time.
            codec_releaseOutputBufferTime(bufferIndex, System.nanoTime() + earlyUs * 1000);
            decoderCounters.renderedOutputBufferCount++;
            return true;
        }
        // More than 50 ms early: the buffer is kept and tried again on a later call.
        return false;
    }

    @Override
    public boolean isReady() {
        // Once a frame is shown and the base class is ready, the joining deadline is no longer
        // needed and is cleared.
        if (super.isReady() && renderedFirstFrame) {
            joiningDeadlineMs = C.TIME_UNSET;
            return true;
        }
        // Otherwise the renderer is ready only while a joining deadline is set and has not yet
        // passed.
        return joiningDeadlineMs != C.TIME_UNSET && SystemClock.elapsedRealtime() < joiningDeadlineMs;
    }

    /**
     * Posts the drop count and the milliseconds it covers, then starts a new window; it does
     * nothing when no frame was dropped.
     */
    private void notifyDroppedFrames() {
        if (droppedFrames > 0) {
            long now = SystemClock.elapsedRealtime();
            if (eventHandler != null) {
                eventHandler.post(new DroppedFramesDispatcher(this, droppedFrames, now - droppedFrameAccumulationStartTimeMs));
            }
            droppedFrames = 0;
            droppedFrameAccumulationStartTimeMs = now;
        }
    }
}
