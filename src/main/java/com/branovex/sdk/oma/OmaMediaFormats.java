/*
 * Copies the playback-relevant fields of an ExoPlayer Format into a new framework MediaFormat for
 * codec configuration. The integer fields go through setInteger, which drops Format.NO_VALUE, so
 * an audio format without a width gets no width key at all.
 */
package com.branovex.sdk.oma;

import android.media.MediaFormat;

import com.google.android.exoplayer2.Format;

import java.nio.ByteBuffer;

/**
 * Builds the framework MediaFormat that configures a codec for an ExoPlayer Format.
 */
final class OmaMediaFormats {

    private OmaMediaFormats() {
    }

    /**
     * Unknown values of the format are left out.
     */
    static MediaFormat createMediaFormat(Format format) {
        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString(MediaFormat.KEY_MIME, format.sampleMimeType);
        if (format.language != null) {
            mediaFormat.setString(MediaFormat.KEY_LANGUAGE, format.language);
        }
        // Each integer key is added only when it is known; the same applies to the frame rate
        // below.
        setInteger(mediaFormat, MediaFormat.KEY_MAX_INPUT_SIZE, format.maxInputSize);
        setInteger(mediaFormat, MediaFormat.KEY_WIDTH, format.width);
        setInteger(mediaFormat, MediaFormat.KEY_HEIGHT, format.height);
        setInteger(mediaFormat, MediaFormat.KEY_CHANNEL_COUNT, format.channelCount);
        setInteger(mediaFormat, MediaFormat.KEY_SAMPLE_RATE, format.sampleRate);
        if (format.frameRate != Format.NO_VALUE) {
            mediaFormat.setFloat(MediaFormat.KEY_FRAME_RATE, format.frameRate);
        }
        // Codec-specific data is added in list order as csd-0, csd-1 and so on; ByteBuffer.wrap
        // shares each array rather than copying it.
        for (int i = 0; i < format.initializationData.size(); i++) {
            mediaFormat.setByteBuffer("csd-" + i, ByteBuffer.wrap(format.initializationData.get(i)));
        }
        return mediaFormat;
    }

    /**
     * Skips keys whose value is Format.NO_VALUE instead of writing the marker value into the
     * format.
     */
    private static void setInteger(MediaFormat mediaFormat, String key, int value) {
        if (value != Format.NO_VALUE) {
            mediaFormat.setInteger(key, value);
        }
    }
}
