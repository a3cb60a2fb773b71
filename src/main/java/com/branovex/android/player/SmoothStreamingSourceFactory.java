/*
 * Builds SmoothStreaming media sources and their renderers from controller settings.
 * createMediaSource feeds the controller's data source factories, retry counters, live latency,
 * main handler and event forwarder into an SsMediaSource.Factory. createRenderers asks a
 * PlayerModelBuilder for one video, one audio and one subtitle renderer. isSupported accepts only
 * content type 2.
 */
package com.branovex.android.player;

import android.net.Uri;

import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

import java.util.ArrayList;
import java.util.List;

class SmoothStreamingSourceFactory implements MediaSourceProvider {

    @Override
    public MediaSource createMediaSource(String url, PlayerController controller) {
        // Two data source factories are created: type 1 feeds the chunk source that loads
        // segments, and type 0 loads the manifest.
        final SsMediaSource.Factory factory =
                new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(controller.createDataSourceFactory(1)),
                        controller.createDataSourceFactory(0));

        // Set retry counts
        factory.setManifestRetryCounter(controller.getNetworkConfig().manifestRetryConfiguration.createRetryCounter());
        factory.setSegmentsRetryCounter(controller.getNetworkConfig().segmentsRetryConfiguration.createRetryCounter());

        // Set live
        factory.setLivePresentationDelayMs(controller.getLiveLatency());

        // Build the MediaSource
        return factory.createMediaSource(Uri.parse(url), controller.getMainHandler(), new MediaSourceEventForwarder(controller));
    }

    @Override
    public List<BuilderFactory.RendererHolder> createRenderers(PlayerController controller, DrmConfiguration drmConfiguration) throws BranovexPlayerException {
        final PlayerModelBuilder modelBuilder = new PlayerModelBuilder();
        final List<BuilderFactory.RendererHolder> renderers = new ArrayList<>();
        // The list order is video, audio, subtitle, and each entry is whatever the builder returns
        // for that track type.
        renderers.add(modelBuilder.createRenderer(controller, drmConfiguration, BuilderFactory.TrackType.Video));
        renderers.add(modelBuilder.createRenderer(controller, drmConfiguration, BuilderFactory.TrackType.Audio));
        renderers.add(modelBuilder.createRenderer(controller, drmConfiguration, BuilderFactory.TrackType.Subtitle));
        return renderers;
    }

    @Override
    public boolean isSupported(int type, DrmConfiguration drmConfiguration) {
        return type == 2;
    }
}
