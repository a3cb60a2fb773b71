/*
 * Serves plain progressive content, the case ExoPlayer labels C.TYPE_OTHER, by building an
 * ExtractorMediaSource with the default extractors. The source reads through the controller's
 * media data source factory and retries with the controller's segment retry settings. Load errors
 * go to a listener that turns them into player error events. Renderers come from a fresh
 * PlayerModelBuilder, one each for video, audio and subtitles.
 */
package com.branovex.android.player;

import android.net.Uri;

import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class ExtractorMediaSourceProvider implements MediaSourceProvider {

    @Override
    public MediaSource createMediaSource(String url, PlayerController controller) {
        // The controller supplies the data source factory for the media data type, so it decides
        // how bytes are fetched.
        ExtractorMediaSource.Factory factory = new ExtractorMediaSource.Factory(controller.createDataSourceFactory(C.DATA_TYPE_MEDIA));
        // DefaultExtractorsFactory lets the source detect the container format from the stream
        // itself.
        factory.setExtractorsFactory(new DefaultExtractorsFactory());
        // A new retry counter is created for each media source from the segment retry settings.
        factory.setRetryCounter(controller.getNetworkConfig().segmentsRetryConfiguration.createRetryCounter());

        // Source events are posted on the controller's main handler, so the forwarder runs on that
        // thread.
        return factory.createMediaSource(Uri.parse(url), controller.getMainHandler(), new LoadErrorForwarder(controller));
    }

    @Override
    public List<BuilderFactory.RendererHolder> createRenderers(PlayerController controller, DrmConfiguration drmDescriptor) throws BranovexPlayerException {
        final PlayerModelBuilder rendererBuilder = new PlayerModelBuilder();
        List<BuilderFactory.RendererHolder> rendererList = new ArrayList<>();

        // The list order is video, audio, subtitle, each built with the same DRM configuration.
        rendererList.add(rendererBuilder.createRenderer(controller, drmDescriptor, BuilderFactory.TrackType.Video));
        rendererList.add(rendererBuilder.createRenderer(controller, drmDescriptor, BuilderFactory.TrackType.Audio));
        rendererList.add(rendererBuilder.createRenderer(controller, drmDescriptor, BuilderFactory.TrackType.Subtitle));

        return rendererList;
    }

    @Override
    public boolean isSupported(int contentType, DrmConfiguration drmConfig) {
        // Only TYPE_OTHER matches, so DASH, HLS and SmoothStreaming content types are rejected
        // whatever the DRM configuration is.
        return contentType == C.TYPE_OTHER;
    }

    /**
     * Only onLoadError does any work; every other callback is an empty stub.
     */
    private class LoadErrorForwarder implements MediaSourceEventListener {
        private final PlayerController controller;

        private LoadErrorForwarder(PlayerController controller) {
            this.controller = controller;
        }


        @Override
        public void onLoadError(int windowIndex,
                                MediaSource.MediaPeriodId mediaPeriodId,
                                LoadEventInfo loadEventInfo,
                                MediaLoadData mediaLoadData,
                                IOException error,
                                boolean wasCanceled) {
            // Every load error reported here, canceled or not, becomes a player error carrying the
            // IOException's message, which may be null.
            controller.getEventDispatcher().notifyError(new BranovexPlayerException(1, 16, error.getMessage()));
        }

        @Override
        public void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

        }

        @Override
        public void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

        }

        @Override
        public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

        }

        @Override
        public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

        }

        @Override
        public void onLoadCanceled(int windowIndex,
                                   MediaSource.MediaPeriodId mediaPeriodId,
                                   LoadEventInfo loadEventInfo,
                                   MediaLoadData mediaLoadData) {

        }

        @Override
        public void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

        }

        @Override
        public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

        }

        @Override
        public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

        }
    }
}
