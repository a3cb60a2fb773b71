/*
 * Supplies renderers for unencrypted audio and video: create hands out a new builder on each call,
 * and the builder accepts only those two track types when no DRM configuration is given.
 * buildRenderer takes context, codec selector, main handler and event dispatcher from the
 * PlayerController and wraps a MediaCodec audio renderer or a BranovexVideoRenderer in a
 * RendererHolder.
 */
package com.branovex.android.player;

import android.content.Context;
import android.os.Handler;

import com.branovex.android.drm.DrmConfiguration;
import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public class RendererFactory implements BuilderFactory {
    @Override
    public RendererBuilder create() {
        return new RendererFactoryImpl();
    }

    class RendererFactoryImpl implements RendererBuilder {

        @Override
        public boolean supports(TrackType type, DrmConfiguration config) {
            // Any DRM configuration, even one for another scheme, makes this builder decline.
            return (type == TrackType.Audio || type == TrackType.Video) &&
                    config == null;
        }

        @Override
        public RendererHolder buildRenderer(TrackType type, PlayerController reporter, DrmConfiguration drmConfiguration) {
            // Returns null whenever supports is false, so callers get null rather than an
            // exception for DRM or non audio/video tracks.
            if (supports(type, drmConfiguration))
                switch (type) {
                    case Audio:
                        return new RendererHolder(createAudioRenderer(reporter.getContext(), reporter.getCodecSelector(),
                                reporter.getMainHandler(), new AudioRendererErrorListener(reporter.getEventDispatcher())), null);
                    case Video:
                        return new RendererHolder(createVideoRenderer(reporter.getContext(), reporter.getCodecSelector(), reporter.getMainHandler(), new VideoRendererEventAdapter(reporter.getEventDispatcher()), reporter), null);
                    default:
                        return null;

                }
            return null;
        }

        private com.google.android.exoplayer2.BaseRenderer createAudioRenderer(Context context, MediaCodecSelector codecSelector, Handler eventHandler, AudioRendererEventListener errorListener) {
            // No DRM session manager is passed, in line with supports; audio capabilities come
            // from AudioCapabilitiesHolder.
            return new MediaCodecAudioRenderer(context, codecSelector, null, true, eventHandler, errorListener, AudioCapabilitiesHolder.getInstance(context).getAudioCapabilities());
        }

        private com.google.android.exoplayer2.BaseRenderer createVideoRenderer(Context context, MediaCodecSelector codecSelector, Handler eventHandler, VideoRendererEventListener errorListener, PlayerController player) {
            // The power hint defaults to false and is taken from the player's current config only
            // when both player and config are non-null.
            boolean usePowerHint = false;
            if (player != null) {
                PlayerConfig config = player.buildCurrentConfig();
                if (config != null) {
                    usePowerHint = config.usePowerHint;
                }
            }
            BranovexVideoRenderer videoRenderer = new BranovexVideoRenderer(context, codecSelector, 5000L, null, true, eventHandler, errorListener, 50, usePowerHint);
            return videoRenderer;
        }

        @Override
        public boolean isPreferred() {
            // Marked preferred for the track types it supports.
            return true;
        }
    }
}
