package com.branovex.android.player;

import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;

/**
 * Video Renderer listener
 */
public interface VideoRendererListener {
    /**
     * The video decoder has been initialized
     *
     * @param decoderClass                  the name of the decoder
     * @param initializedTimestampMs        timestamp when the decoder has been initialized
     * @param initializationDurationMs      time it took to initialize the decoder
     */
    void onVideoDecoderInitialized(String decoderClass, long initializedTimestampMs, long initializationDurationMs);

    /**
     * Triggered when the format of media (a video track) changed
     *
     * @param format the format of the input media
     */
    void onVideoInputFormatChanged(Format format);

    /**
     * Triggered when the video renderer is enabled
     *
     * @param counters the counters set
     */
    void onVideoEnabled(DecoderCounters counters);

    /**
     * Triggered when the video renderer is disabled
     *
     * @param counters the counters set
     */
    void onVideoDisabled(DecoderCounters counters);

    /**
     * Triggered when the video drops frames
     *
     * @param dropCount       the number of dropped frames
     * @param elapsedMs       the duration of the time interval covered by the drop count in milliseconds
     */
    void onDroppedFrames(int dropCount, long elapsedMs);

    /**
     * The first frame has been rendered
     *
     * @param surface the surface
     */
    void onRenderedFirstFrame(Surface surface);
}
