// Stand-in for ExoPlayer 2.8's DefaultAudioSink.
package com.google.android.exoplayer2.audio;

import android.media.AudioFormat;
import android.os.SystemClock;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackParameters;

import java.nio.ByteBuffer;

/**
 * An audio sink without an output: buffers are taken whole, and the position runs with the clock
 * from the first buffer's time while playing, up to the end of the audio written.
 */
public final class DefaultAudioSink implements AudioSink {

    private final AudioCapabilities audioCapabilities;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private int bytesPerFrame;
    private int sampleRate;
    private boolean configured;
    private boolean playing;
    private long startMediaTimeUs = C.TIME_UNSET;
    private long writtenEndUs;
    private long positionAtPlayUs;
    private long playStartRealtimeMs;
    private Listener listener;

    /**
     * The processors are ignored here, while ExoPlayer runs PCM audio through them.
     */
    public DefaultAudioSink(AudioCapabilities audioCapabilities, AudioProcessor[] audioProcessors) {
        this.audioCapabilities = audioCapabilities;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isEncodingSupported(int encoding) {
        // Of the PCM encodings only 16-bit is accepted here; ExoPlayer also accepts the other PCM
        // encodings, with float from API 21.
        return encoding == AudioFormat.ENCODING_PCM_16BIT
                || (audioCapabilities != null && audioCapabilities.supportsEncoding(encoding));
    }

    @Override
    public long getCurrentPositionUs(boolean sourceEnded) {
        if (!configured || startMediaTimeUs == C.TIME_UNSET) {
            return CURRENT_POSITION_NOT_SET;
        }
        long positionUs = positionAtPlayUs;
        if (playing) {
            positionUs += (long) ((SystemClock.elapsedRealtime() - playStartRealtimeMs) * 1000 * playbackParameters.speed);
        }
        return Math.min(positionUs, writtenEndUs);
    }

    @Override
    public void configure(int inputEncoding, int inputChannelCount, int inputSampleRate, int specifiedBufferSize,
            int[] outputChannels, int trimStartSamples, int trimEndSamples) throws ConfigurationException {
        if (inputEncoding != AudioFormat.ENCODING_PCM_16BIT && !isEncodingSupported(inputEncoding)) {
            throw new ConfigurationException("Unsupported encoding: " + inputEncoding);
        }
        // The frame size assumes 16-bit PCM for every encoding, and output channels, buffer size
        // and trimming are ignored, unlike ExoPlayer.
        bytesPerFrame = 2 * inputChannelCount;
        sampleRate = inputSampleRate;
        configured = true;
    }

    @Override
    public void play() {
        if (!playing) {
            positionAtPlayUs = Math.max(positionAtPlayUs, startMediaTimeUs == C.TIME_UNSET ? 0 : startMediaTimeUs);
            playStartRealtimeMs = SystemClock.elapsedRealtime();
            playing = true;
        }
    }

    @Override
    public void handleDiscontinuity() {
        startMediaTimeUs = C.TIME_UNSET;
    }

    @Override
    public boolean handleBuffer(ByteBuffer buffer, long presentationTimeUs) {
        if (startMediaTimeUs == C.TIME_UNSET) {
            startMediaTimeUs = presentationTimeUs;
            positionAtPlayUs = presentationTimeUs;
            playStartRealtimeMs = SystemClock.elapsedRealtime();
        }
        int frames = bytesPerFrame == 0 ? 0 : buffer.remaining() / bytesPerFrame;
        writtenEndUs = presentationTimeUs + (sampleRate == 0 ? 0 : frames * C.MICROS_PER_SECOND / sampleRate);
        buffer.position(buffer.limit());
        return true;
    }

    @Override
    public void playToEndOfStream() {
    }

    @Override
    public boolean hasPendingData() {
        long positionUs = getCurrentPositionUs(false);
        return positionUs != CURRENT_POSITION_NOT_SET && positionUs < writtenEndUs;
    }

    @Override
    public PlaybackParameters setPlaybackParameters(PlaybackParameters playbackParameters) {
        boolean wasPlaying = playing;
        pause();
        this.playbackParameters = playbackParameters;
        if (wasPlaying) {
            play();
        }
        return playbackParameters;
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    @Override
    public void setAudioAttributes(AudioAttributes audioAttributes) {
    }

    @Override
    public void enableTunnelingV21(int tunnelingAudioSessionId) {
    }

    @Override
    public void disableTunneling() {
    }

    @Override
    public void setVolume(float volume) {
    }

    @Override
    public void pause() {
        if (playing) {
            long positionUs = getCurrentPositionUs(false);
            if (positionUs != CURRENT_POSITION_NOT_SET) {
                positionAtPlayUs = positionUs;
            }
            playing = false;
        }
    }

    @Override
    public void reset() {
        playing = false;
        configured = false;
        startMediaTimeUs = C.TIME_UNSET;
        positionAtPlayUs = 0;
        writtenEndUs = 0;
    }

    @Override
    public void release() {
        reset();
    }
}
