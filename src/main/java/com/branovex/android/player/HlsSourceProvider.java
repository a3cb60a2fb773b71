/*
 * Builds HLS media sources and their renderer list for a PlayerController, and answers only for
 * content type 1. createMediaSource sets up an HLS factory with two data source factories from the
 * controller, chosen per request by SwitchingDataSourceFactory, plus retry counters and live
 * settings taken from the controller's network and live configurations. Load events go to a
 * MediaSourceEventForwarder on the controller's main handler. createRenderers returns video, audio
 * and subtitle renderers from PlayerModelBuilder, followed by a metadata renderer.
 */
package com.branovex.android.player;

import android.net.Uri;

import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.network.HeaderDataSourceFactory;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.upstream.DataSource;

import java.util.ArrayList;
import java.util.List;

final class HlsSourceProvider implements MediaSourceProvider {

    @Override
    public MediaSource createMediaSource(String url, PlayerController controller) {
        // Factory 0 serves manifest requests and factory 1 serves every other request type, as
        // routed by SwitchingDataSourceFactory below.
        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(
                new SwitchingDataSourceFactory(
                        controller.createDataSourceFactory(0),
                        controller.createDataSourceFactory(1)
                )
        );
        factory.setExtractorFactory(HlsExtractorFactory.DEFAULT);
        factory.setManifestRetryCounter(controller.getNetworkConfig().manifestRetryConfiguration.createRetryCounter());
        factory.setSegmentsRetryCounter(controller.getNetworkConfig().segmentsRetryConfiguration.createRetryCounter());
        // The live values are read once here, when the source is built.
        factory.setLiveTailSegmentIndex(controller.getLiveConfig().hlsLiveTailSegmentIndex);
        factory.setLiveEdgeLatency(controller.getLiveConfig().liveEdgeLatencyMs);
        factory.setPlaylistUpdateTargetDurationCoefficient(
                controller.getLiveConfig().hlsPlaylistUpdateTargetDurationCoefficient,
                controller.getLiveConfig().hlsForcePlaylistUpdateTargetDuration);
        factory.setPlaylistParser(new HlsPlaylistParser());
        // Source events are delivered through the controller's main handler to a forwarder built
        // around the same controller.
        return factory.createMediaSource(Uri.parse(url), controller.getMainHandler(), new MediaSourceEventForwarder(controller));
    }

    @Override
    public List<BuilderFactory.RendererHolder> createRenderers(PlayerController controller, DrmConfiguration drm) throws BranovexPlayerException {
        final PlayerModelBuilder builder = new PlayerModelBuilder();
        final List<BuilderFactory.RendererHolder> renderers = new ArrayList<>();

        // Renderer order is fixed: video, audio, subtitle, then metadata; only the first three
        // receive the drm configuration.
        renderers.add(builder.createRenderer(controller, drm, BuilderFactory.TrackType.Video));
        renderers.add(builder.createRenderer(controller, drm, BuilderFactory.TrackType.Audio));
        renderers.add(builder.createRenderer(controller, drm, BuilderFactory.TrackType.Subtitle));
        // Metadata output is delivered on the main handler's looper to a MetadataForwarder around
        // the controller.
        MetadataRenderer metadata = new MetadataRenderer(new MetadataForwarder(controller), controller.getMainHandler().getLooper());
        renderers.add(new BuilderFactory.RendererHolder(metadata, null));
        return renderers;
    }

    /**
     * The drm configuration plays no part in the answer.
     */
    @Override
    public boolean isSupported(int type, DrmConfiguration drm) {
        // Content type 1 is the one handled by this provider
        return type == 1;
    }

    /**
     * Routes each HLS load by data type: manifest requests go to the first factory, and all other
     * data types, including media segments, go to the second.
     */
    private static class SwitchingDataSourceFactory implements HlsDataSourceFactory {
        private final HeaderDataSourceFactory manifestFactory;
        private final HeaderDataSourceFactory mediaFactory;

        SwitchingDataSourceFactory(HeaderDataSourceFactory manifestFactory, HeaderDataSourceFactory mediaFactory) {
            this.manifestFactory = manifestFactory;
            this.mediaFactory = mediaFactory;
        }

        @Override
        public DataSource createDataSource(int dataType) {
            if (dataType == C.DATA_TYPE_MANIFEST) {
                return manifestFactory.createDataSource();
            }
            return mediaFactory.createDataSource();
        }
    }
}
