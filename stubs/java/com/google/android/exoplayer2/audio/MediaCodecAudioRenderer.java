// Stand-in for ExoPlayer 2.8's MediaCodecAudioRenderer.
package com.google.android.exoplayer2.audio;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

/**
 * Audio renderer. The stand-in plays nothing: it tells its listener when it is enabled and
 * disabled and of each input format, and keeps the volume it is sent.
 */
public class MediaCodecAudioRenderer extends MediaCodecRenderer {

    private final Handler eventHandler;
    private final AudioRendererEventListener eventListener;
    private float volume = 1f;

    /**
     * ExoPlayer builds its audio sink from these capabilities; this stub ignores them and has no
     * sink.
     */
    public MediaCodecAudioRenderer(Context context, MediaCodecSelector mediaCodecSelector,
            DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, boolean playClearSamplesWithoutKeys,
            Handler eventHandler, AudioRendererEventListener eventListener, AudioCapabilities audioCapabilities) {
        super(C.TRACK_TYPE_AUDIO, mediaCodecSelector, drmSessionManager, playClearSamplesWithoutKeys);
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    @Override
    protected void onEnabled(boolean joining) {
        post(new Runnable() {
            @Override
            public void run() {
                eventListener.onAudioEnabled(decoderCounters);
            }
        });
    }

    @Override
    protected void onInputFormatChanged(final Format newFormat) throws ExoPlaybackException {
        super.onInputFormatChanged(newFormat);
        post(new Runnable() {
            @Override
            public void run() {
                eventListener.onAudioInputFormatChanged(newFormat);
            }
        });
    }

    @Override
    protected void onDisabled() {
        super.onDisabled();
        post(new Runnable() {
            @Override
            public void run() {
                eventListener.onAudioDisabled(decoderCounters);
            }
        });
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
        // Only the volume is kept, and it reaches no output; ExoPlayer hands it and audio
        // attributes to its sink and passes other messages to the superclass.
        if (messageType == C.MSG_SET_VOLUME) {
            volume = (Float) message;
        }
    }

    private void post(Runnable event) {
        if (eventHandler != null && eventListener != null) {
            eventHandler.post(event);
        }
    }
}
