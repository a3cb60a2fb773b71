/*
 * Builds the renderers and the DASH media source for content type 0. Video, audio and subtitle
 * renderers come from PlayerModelBuilder, and a metadata renderer is added that delivers on the
 * controller's main looper. The media source starts from global PlayerSDK defaults, which the
 * controller's current config overrides where present. It then wires chunk and manifest data
 * sources, retry counters, error handling, manifest parsing and optional UTC timing, and attaches
 * an event forwarder on the main handler.
 */
package com.branovex.android.player;

import android.net.Uri;

import com.branovex.android.PlayerSDK;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.dash.manifest.UtcTimingElement;

import java.util.ArrayList;
import java.util.List;

/**
 * MediaSourceProvider for DASH streaming format
 */
final class DashSourceFactory implements MediaSourceProvider {

    @Override
    public boolean isSupported(int contentType, DrmConfiguration drmConfiguration) {
        // Only content type 0 is handled by this provider
        return contentType == 0;
    }

    @Override
    public List<BuilderFactory.RendererHolder> createRenderers(
            PlayerController controller,
            DrmConfiguration drmConfiguration) throws BranovexPlayerException {

        PlayerModelBuilder builder = new PlayerModelBuilder();
        List<BuilderFactory.RendererHolder> outList = new ArrayList<>();

        // The list comes back in the order video, audio, subtitle, metadata; a
        // BranovexPlayerException from any builder call propagates and no list is returned.
        outList.add(builder.createRenderer(controller, drmConfiguration, BuilderFactory.TrackType.Video));
        outList.add(builder.createRenderer(controller, drmConfiguration, BuilderFactory.TrackType.Audio));
        outList.add(builder.createRenderer(controller, drmConfiguration, BuilderFactory.TrackType.Subtitle));

        //Metadata track
        MetadataRenderer metadataRenderer = new MetadataRenderer(new MetadataForwarder(controller), controller.getMainHandler().getLooper());
        // The metadata holder gets null as its second argument, unlike the builder-made holders.
        outList.add(new BuilderFactory.RendererHolder(metadataRenderer, null));

        return outList;
    }

    @Override
    public MediaSource createMediaSource(String uri, PlayerController controller) {

        // Stays -1, and is passed as such to setLivePresentationDelayMs, when the controller has
        // no live latency config.
        int liveLatencyMs = -1;
        if (controller.hasLiveLatencyConfig()) {
            liveLatencyMs = controller.getLiveLatency();
        }

        // These defaults stand when buildCurrentConfig returns null, and the three live values
        // also keep them when the config has no liveConfig; the adaptive flag starts from the
        // global PlayerSDK value but the config's value wins when a config exists.
        boolean adaptiveEnabled = PlayerSDK.adaptiveEnabled;
        boolean snapToSegmentStart = true;
        long availabilityStartTimeOverwriteMs = 0L;
        long timesyncSafetyMs = 0L;
        PlayerConfig currentConfig = controller.buildCurrentConfig();
        if (currentConfig != null) {
            adaptiveEnabled = currentConfig.adaptiveEnabled;
            if (currentConfig.liveConfig != null) {
                snapToSegmentStart = currentConfig.liveConfig.snapToSegmentStart;
                availabilityStartTimeOverwriteMs = currentConfig.liveConfig.availabilityStartTimeOffsetOverwriteMs;
                timesyncSafetyMs = currentConfig.liveConfig.timesyncSafetyMs;
            }
        }

        //Start MPD
        DefaultDashChunkSource.Factory chunkFactory = new DefaultDashChunkSource.Factory(controller.createDataSourceFactory(1));
        // Segment chunks use the factory from createDataSourceFactory(1), and manifest loading uses the one
        // from createDataSourceFactory(0).
        DashMediaSource.Factory factory = new DashMediaSource.Factory(chunkFactory,
                controller.createDataSourceFactory(0),
                snapToSegmentStart, timesyncSafetyMs);

        //Setup network layer
        factory.setManifestRetryCounter(controller.getNetworkConfig().manifestRetryConfiguration.createRetryCounter());
        // Manifest and segment requests each get their own retry counter, built from separate
        // entries of the network config.
        factory.setSegmentsRetryCounter(controller.getNetworkConfig().segmentsRetryConfiguration.createRetryCounter());
        SourceErrorHandler manifestErrorHandler = controller.getManifestResolver();
        // Without a manifest resolver no source error listener is set on the factory.
        if (manifestErrorHandler != null) {
            factory.setSourceErrorListener(new ManifestErrorListener(this, manifestErrorHandler));
        }

        //Set the live latency
        factory.setLivePresentationDelayMs(liveLatencyMs);


        // Read from controller.getLiveConfig() rather than from currentConfig, so it is used even
        // when the built config is null.
        long minManifestUpdatePeriodMs = controller.getLiveConfig().minManifestUpdatePeriodMs;
        // The parser receives the codec-error flag from PlayerSDK plus the adaptive flag and
        // availability start time overwrite resolved above.
        DashManifestParser manifestParser = new DashManifestParser(null, PlayerSDK.ignoreCodecErrors, adaptiveEnabled, minManifestUpdatePeriodMs, availabilityStartTimeOverwriteMs);
        factory.setManifestParser(manifestParser);

        LiveConfiguration liveConfiguration;
        // The custom UTC timing element is set only when the config, its liveConfig and its
        // customUtcTimingElement are all non-null; its force flag is passed along.
        if (currentConfig != null && (liveConfiguration = currentConfig.liveConfig) != null && liveConfiguration.customUtcTimingElement != null) {
            CustomUtcTimingElement customUtcTimingElement = liveConfiguration.customUtcTimingElement;
            factory.setCustomUTCTimingElement(new UtcTimingElement(customUtcTimingElement.schemeIdUri, customUtcTimingElement.value), customUtcTimingElement.force);
        }

        BaseMediaSource source = factory.createMediaSource(Uri.parse(uri));
        // Source events are delivered on the controller's main handler through
        // MediaSourceEventForwarder.
        source.addEventListener(controller.getMainHandler(), new MediaSourceEventForwarder(controller));
        return source;
    }
}
