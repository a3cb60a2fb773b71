// Stand-in for ExoPlayer 2.8's AudioSink.
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.PlaybackParameters;

import java.nio.ByteBuffer;

/** Plays audio buffers and tells the position of the audio played. */
public interface AudioSink {

    /** Told of the sink's events. */
    interface Listener {
        void onAudioSessionId(int audioSessionId);

        void onPositionDiscontinuity();

        void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);
    }

    /** Thrown when the sink cannot be configured. */
    final class ConfigurationException extends Exception {
        public ConfigurationException(String message) {
            super(message);
        }
    }

    /** Thrown when the output cannot be set up. */
    final class InitializationException extends Exception {
        public final int audioTrackState;

        public InitializationException(int audioTrackState, int sampleRate, int channelConfig, int bufferSize) {
            super("AudioTrack init failed: " + audioTrackState + ", Config(" + sampleRate + ", " + channelConfig + ", "
                    + bufferSize + ")");
            this.audioTrackState = audioTrackState;
        }
    }

    /** Thrown when writing to the output fails. */
    final class WriteException extends Exception {
        public final int errorCode;

        public WriteException(int errorCode) {
            super("AudioTrack write failed: " + errorCode);
            this.errorCode = errorCode;
        }
    }

    long CURRENT_POSITION_NOT_SET = Long.MIN_VALUE;

    void setListener(Listener listener);

    boolean isEncodingSupported(int encoding);

    long getCurrentPositionUs(boolean sourceEnded);

    void configure(int inputEncoding, int inputChannelCount, int inputSampleRate, int specifiedBufferSize,
            int[] outputChannels, int trimStartSamples, int trimEndSamples) throws ConfigurationException;

    void play();

    void handleDiscontinuity();

    boolean handleBuffer(ByteBuffer buffer, long presentationTimeUs) throws InitializationException, WriteException;

    void playToEndOfStream() throws WriteException;

    boolean hasPendingData();

    PlaybackParameters setPlaybackParameters(PlaybackParameters playbackParameters);

    PlaybackParameters getPlaybackParameters();

    void setAudioAttributes(AudioAttributes audioAttributes);

    void enableTunnelingV21(int tunnelingAudioSessionId);

    void disableTunneling();

    void setVolume(float volume);

    void pause();

    void reset();

    void release();
}
