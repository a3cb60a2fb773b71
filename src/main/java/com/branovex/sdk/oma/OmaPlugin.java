/*
 * Registers an OMA DRM renderer plugin with the player SDK and supplies factories that build audio
 * and video renderers for tracks it accepts. A factory's supports check and its buildRenderer call
 * share one rule. buildRenderer lazily creates one OMA DRM session manager per factory and hands
 * it to every renderer that factory builds. Tracks without a DRM configuration are accepted only
 * when the plugin was constructed with clearAllowed set.
 */
package com.branovex.sdk.oma;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.os.Handler;

import com.branovex.utils.Logger;
import com.branovex.android.PlayerSDK;
import com.branovex.android.SdkPlugin;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.DrmTodayConfiguration;
import com.branovex.android.drm.DrmType;
import com.branovex.android.network.UserAgentBuilder;
import com.branovex.android.player.BuilderFactory;
import com.branovex.android.player.NativeLibraryLoader;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.VideoRendererEventAdapter;
import com.branovex.android.player.AudioCapabilitiesHolder;
import com.branovex.android.player.AudioRendererErrorListener;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

import java.io.File;

public class OmaPlugin extends SdkPlugin {

    private static final String logTag = "n";

    public static int defaultTimeoutMs = 5000;
    /**
     * This is the answer for tracks that arrive with no DRM configuration. It cannot change after
     * construction.
     */
    private final boolean clearAllowed;

    public OmaPlugin(boolean clearAllowed) {
        this.clearAllowed = clearAllowed;
    }

    /**
     * Returns the absolute path of the app's external files directory. If that is null it falls
     * back to the internal files directory, and it returns null if both are missing.
     */
    static String getStorageDirectory() {
        Context context = PlayerSDK.getContext();
        File externalRoot = context.getExternalFilesDir(null);
        String r = null;
        if (externalRoot != null) {
            r = externalRoot.getAbsolutePath();
        } else {
            File root = PlayerSDK.getContext().getFilesDir();
            if (root != null) {
                r = root.getAbsolutePath();
            }
        }
        return r;
    }

    @Override
    protected void onRegister() {
        PlayerSDK.registerRendererPlugin(new RendererFactoryProvider());
        PlayerSDK.addDrmListener(DrmType.Oma);
        NativeLibraryLoader.addLibrary("omaplugin");

        UserAgentBuilder.registerExtra("Oma", "Universal");
        Logger.info(logTag, "Registered OMA Plugin version 4.2.4 with keys for: Universal");
    }

    /**
     * Each create call returns a fresh RendererFactory, so session manager state is never shared
     * between factories.
     */
    private class RendererFactoryProvider implements BuilderFactory {

        @Override
        public RendererBuilder create() {
            return new RendererFactory();
        }

        class RendererFactory implements RendererBuilder {

            /**
             * Created on the first buildRenderer call that gets a DrmTodayConfiguration, then
             * reused for every later track from this factory, even if a later call brings a
             * different configuration. It stays null otherwise.
             */
            private OmaDrmSessionManager drmSessionManager;

            @Override
            public boolean supports(TrackType type, DrmConfiguration configuration) {
                // Only audio and video tracks count. With a configuration, audio matches on
                // fallbackDrmType and video on drmType. For example, a configuration with drmType
                // Oma and another fallback type accepts video but rejects audio.
                if (type != TrackType.Audio && type != TrackType.Video) return false;
                if (configuration != null) {
                    if (type == TrackType.Audio) {
                        return configuration.fallbackDrmType == DrmType.Oma;
                    }
                    return configuration.drmType == DrmType.Oma;
                } else {
                    // Without a DRM configuration the flag given to the plugin decides
                    return clearAllowed;
                }
            }

            @Override
            public BuilderFactory.RendererHolder buildRenderer(TrackType type, PlayerController controller, DrmConfiguration configuration) throws BranovexPlayerException {
                // Unsupported tracks give null rather than an exception.
                if (!supports(type, configuration)) return null;

                if (drmSessionManager == null && configuration != null && configuration instanceof DrmTodayConfiguration) {
                    drmSessionManager = new OmaDrmSessionManager((DrmTodayConfiguration) configuration, controller);
                }

                switch (type) {
                    case Audio:
                        return new RendererHolder(createAudioRenderer(controller.getContext(), controller.getCodecSelector(), drmSessionManager, configuration, controller.getMainHandler(), new AudioRendererErrorListener(controller.getEventDispatcher())), null);
                    case Video:
                        return new RendererHolder(createVideoRenderer(controller.getContext(), controller.getCodecSelector(), drmSessionManager, configuration, controller.getMainHandler(), new VideoRendererEventAdapter(controller.getEventDispatcher())), null);
                }

                return null;
            }

            private BaseRenderer createAudioRenderer(Context context, MediaCodecSelector codecSelector, OmaDrmSessionManager drmSessionManager, DrmConfiguration drmConfiguration, Handler mainHandler, AudioRendererErrorListener eventListener) {
                // A missing configuration is treated as persistent, the same rule the video
                // renderer gets.
                return new OmaMediaAudioTrackRenderer(codecSelector,
                        drmSessionManager,
                        drmConfiguration == null || drmConfiguration.persistent,
                        mainHandler,
                        eventListener,
                        AudioCapabilitiesHolder.getInstance(context).getAudioCapabilities(),
                        AudioManager.STREAM_MUSIC);
            }

            private BaseRenderer createVideoRenderer(Context context, MediaCodecSelector codecSelector, OmaDrmSessionManager drmSessionManager, DrmConfiguration drmConfiguration, Handler mainHandler, VideoRendererEventAdapter eventListener) {
                // Video frames are scaled to fit the output surface.
                return new VideoRenderer(context, codecSelector, MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, 5000L, drmSessionManager, drmConfiguration == null || drmConfiguration.persistent, mainHandler, eventListener, 50);
            }


            /**
             * Always claims preference, for every track type and configuration.
             */
            @Override
            public boolean isPreferred() {
                return true;
            }
        }
    }

}
