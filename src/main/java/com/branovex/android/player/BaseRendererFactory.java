/*
 * Builds ExoPlayer audio and video renderers for a player controller, while subclasses decide
 * which track types and DRM setups they support and supply the DRM session manager. buildRenderer
 * checks support, then obtains a session manager, then builds a codec renderer for the track type
 * and wraps it in a holder whose second slot is null. Both renderers take the controller's
 * context, codec selector and main handler, and they report through listeners that wrap the
 * controller's event dispatcher.
 */
package com.branovex.android.player;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

abstract class BaseRendererFactory implements BuilderFactory.RendererBuilder {
    /**
     * Called during every build that passes the support check, before the track type is examined,
     * so it also runs for types that end in the default branch; throwing here aborts the build.
     */
    protected abstract DrmSessionManager createDrmSessionManager(
            PlayerController playerController,
            DrmConfiguration drmData,
            BuilderFactory.TrackType trackType)  throws BranovexPlayerException;

    @Override
    public BuilderFactory.RendererHolder buildRenderer(
            BuilderFactory.TrackType type,
            PlayerController playerController,
            DrmConfiguration drmData) throws BranovexPlayerException {
        // An unsupported type or DRM setup yields null rather than an exception, so callers must
        // handle a missing renderer.
        if (!supports(type, drmData)) {
            return null;
        }
        DrmSessionManager drmSessionManager = createDrmSessionManager(playerController, drmData, type);
        switch (type) {
            case Audio:
                BaseRenderer audioRenderer = buildAudioRenderer(
                        playerController.getContext(),
                        playerController.getCodecSelector(),
                        drmSessionManager,
                        drmData,
                        playerController.getMainHandler(),
                        new AudioRendererErrorListener(playerController.getEventDispatcher()));
                return new BuilderFactory.RendererHolder(audioRenderer, null);
            case Video:
                BaseRenderer videoRenderer = buildVideoRenderer(
                        playerController.getContext(),
                        playerController.getCodecSelector(),
                        drmSessionManager,
                        drmData,
                        playerController.getMainHandler(),
                        new VideoRendererEventAdapter(playerController.getEventDispatcher()),
                        playerController);
                return new BuilderFactory.RendererHolder(videoRenderer, null);
            default:
                return null;
        }
    }

    private BaseRenderer buildAudioRenderer(
            Context context,
            MediaCodecSelector codecSelector,
            DrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
            DrmConfiguration drmData,
            Handler mainHandler,
            AudioRendererEventListener eventListener
    ) {
        // Clear samples may play without keys when there is no DRM configuration or when it is
        // persistent; a non-persistent configuration makes the renderer wait for keys first.
        return new MediaCodecAudioRenderer(
                context,
                codecSelector,
                drmSessionManager,
                drmData == null || drmData.persistent,
                mainHandler,
                eventListener,
                AudioCapabilitiesHolder.getInstance(context).getAudioCapabilities());
    }

    private BaseRenderer buildVideoRenderer(
            Context context,
            MediaCodecSelector codecSelector,
            DrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
            DrmConfiguration drmData,
            Handler mainHandler,
            VideoRendererEventListener eventListener,
            PlayerController playerController
    ) {
        // Stays false unless both the controller and its current config exist; the config is built
        // afresh on each video renderer build.
        boolean pushBlankBuffersOnShutdown = false;
        if (playerController != null) {
            PlayerConfig playerConfig = playerController.buildCurrentConfig();
            if (playerConfig != null) {
                pushBlankBuffersOnShutdown = playerConfig.pushBlankBuffersOnShutdown;
            }
        }
        // Uses the same absent-or-persistent DRM rule as audio for clear samples; 5000 and 50 are
        // fixed arguments passed as given.
        return new BranovexVideoRenderer(
                context,
                codecSelector,
                5000L,
                drmSessionManager,
                drmData == null || drmData.persistent,
                mainHandler,
                eventListener,
                50,
                pushBlankBuffersOnShutdown);

    }

    @Override
    public abstract boolean supports(BuilderFactory.TrackType type, DrmConfiguration drmData);

    void checkApiLevel(int version) throws BranovexPlayerException {
        // Passes when the device level equals or exceeds version; asking for 21 on an SDK 19
        // device throws with the message 'Expected Android API 21 but found 19'.
        if (Build.VERSION.SDK_INT >= version) {
            return;
        }
        String msg = "Expected Android API " + version + " but found "+ Build.VERSION.SDK_INT;
        throw new BranovexPlayerException(2, 12, msg, null);
    }
}
