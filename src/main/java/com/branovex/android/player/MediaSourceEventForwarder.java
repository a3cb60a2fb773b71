/*
 * Receives ExoPlayer media source events and relays them to the PlayerController. Downstream
 * format changes go to its video and audio format callbacks, while load start, completion, cancel,
 * error and upstream discard go to its event dispatcher with the track type translated by
 * toTrackTypeCode. Formats of the default track type are reported as video after their codec
 * string is cut down to the video codecs. Media period lifecycle callbacks do nothing.
 */
package com.branovex.android.player;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.util.MimeTypes;

import com.branovex.android.network.ConnectivityRegainedException;
import com.branovex.android.player.exceptions.HttpStatusException;

import java.io.IOException;

class MediaSourceEventForwarder implements MediaSourceEventListener {
    private final PlayerController reporter;

    MediaSourceEventForwarder(PlayerController reporter) {
        this.reporter = reporter;
    }

    /**
     * Creates a video format that keeps only the video codecs of a comma separated codecs string.
     */
    private Format filterVideoCodecs(Format format) {
        // With codecs "avc1.4d401f, mp4a.40.2" the split gives "avc1.4d401f" and "mp4a.40.2"; only
        // the first is a video codec, so the result is "avc1.4d401f" and the MIME type is derived
        // from it. A null codecs string stays null.
        String codecs = format.codecs;
        if (codecs != null) {
            // The pattern matches a comma with any surrounding whitespace, or whitespace at the
            // end, so entries come out without those spaces.
            final String[] split = codecs.split("(\\s*,\\s*)|(\\s*$)");
            StringBuilder videoCodecs = new StringBuilder();
            for (String codec : split) {
                if (MimeTypes.getTrackTypeOfCodec(codec) == C.TRACK_TYPE_VIDEO) {
                    if (videoCodecs.length() > 0)
                        videoCodecs.append(",");
                    videoCodecs.append(codec);
                }
            }
            codecs = videoCodecs.toString();
        }

        // Builds a video sample format from the source's id, bitrate, max input size, dimensions,
        // frame rate, initialization data and DRM data; other fields of the source are left out.
        Format newFormat = Format.createVideoSampleFormat(
                format.id,
                MimeTypes.getMediaMimeType(codecs),
                codecs,
                format.bitrate,
                format.maxInputSize,
                format.width,
                format.height,
                format.frameRate,
                format.initializationData,
                format.drmInitData);
        return newFormat;
    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        // The raw values 2, 1 and 0 equal ExoPlayer's C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO and
        // C.TRACK_TYPE_DEFAULT; other track types are ignored here.
        switch (mediaLoadData.trackType) {
            case 2:
                this.reporter.onVideoFormatChanged(mediaLoadData.trackFormat, mediaLoadData.trackSelectionReason, mediaLoadData.mediaStartTimeMs);
                break;
            case 1:
                this.reporter.onAudioFormatChanged(mediaLoadData.trackFormat, mediaLoadData.trackSelectionReason, mediaLoadData.mediaStartTimeMs);
                break;
            case 0:
                // A default-type change without a format is dropped, since filterVideoCodecs needs
                // one to read.
                if (mediaLoadData.trackFormat != null) {
                    Format newFormat = filterVideoCodecs(mediaLoadData.trackFormat);
                    this.reporter.onVideoFormatChanged(newFormat, mediaLoadData.trackSelectionReason, mediaLoadData.mediaStartTimeMs);
                }
                break;
        }
    }

    @Override
    public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        // Passes the canceled load's data spec, bytes loaded, media range, timing and attempt
        // counts to the dispatcher.
        reporter.getEventDispatcher().notifyLoadStartedRunnable(loadEventInfo.dataSpec, toTrackTypeCode(mediaLoadData.trackType), mediaLoadData.dataType, loadEventInfo.bytesLoaded, mediaLoadData.trackSelectionReason, mediaLoadData.trackFormat, mediaLoadData.mediaStartTimeMs, mediaLoadData.mediaEndTimeMs, loadEventInfo.elapsedRealtimeMs, loadEventInfo.loadDurationMs, loadEventInfo.currentAttempt, loadEventInfo.maxAttempts);
    }

    @Override
    public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        reporter.getEventDispatcher().notifyLoadCompleted(loadEventInfo.dataSpec, toTrackTypeCode(mediaLoadData.trackType), mediaLoadData.dataType, loadEventInfo.bytesLoaded, mediaLoadData.trackSelectionReason, mediaLoadData.trackFormat, mediaLoadData.mediaStartTimeMs, mediaLoadData.mediaEndTimeMs, loadEventInfo.elapsedRealtimeMs, loadEventInfo.loadDurationMs, loadEventInfo.currentAttempt, loadEventInfo.maxAttempts);

    }

    @Override
    public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        if (error instanceof ConnectivityRegainedException) {
            // Ignore this
            return;
        }
        // The exception is built with the raw ExoPlayer track type, while the dispatcher receives
        // the translated code.
        HttpStatusException ex = new HttpStatusException(mediaLoadData.trackType, error);
        reporter.getEventDispatcher().notifyLoadError(loadEventInfo.dataSpec, toTrackTypeCode(mediaLoadData.trackType), mediaLoadData.dataType, loadEventInfo.bytesLoaded, mediaLoadData.trackSelectionReason, mediaLoadData.trackFormat, mediaLoadData.mediaStartTimeMs, mediaLoadData.mediaEndTimeMs, loadEventInfo.elapsedRealtimeMs, loadEventInfo.loadDurationMs, loadEventInfo.currentAttempt, loadEventInfo.maxAttempts, ex);
    }

    @Override
    public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        // Unlike the other load events, no bytes loaded or elapsed times are passed at start.
        reporter.getEventDispatcher().notifyLoadStarted(loadEventInfo.dataSpec, toTrackTypeCode(mediaLoadData.trackType), mediaLoadData.dataType, mediaLoadData.trackSelectionReason, mediaLoadData.trackFormat, mediaLoadData.mediaStartTimeMs, mediaLoadData.mediaEndTimeMs, loadEventInfo.currentAttempt, loadEventInfo.maxAttempts);

    }

    /**
     * Period creation, release and reading start are not reported anywhere.
     */
    @Override
    public void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

    }

    @Override
    public void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

    }

    @Override
    public void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        // Reports which media time range of a track was discarded from the upstream buffer.
        this.reporter.getEventDispatcher().notifyUpstreamDiscarded(toTrackTypeCode(mediaLoadData.trackType), mediaLoadData.mediaStartTimeMs, mediaLoadData.mediaEndTimeMs);
    }

    /**
     * Translates ExoPlayer track types to the codes the dispatcher uses: audio 1, video 0, text 2,
     * metadata 3, and -1 for any other type. Example: a video load of type C.TRACK_TYPE_VIDEO is
     * dispatched with code 0.
     */
    private int toTrackTypeCode(int trackType) {
        switch (trackType) {
            case C.TRACK_TYPE_AUDIO:
                return 1;
            case C.TRACK_TYPE_VIDEO:
                return 0;
            case C.TRACK_TYPE_TEXT:
                return 2;
            case C.TRACK_TYPE_METADATA:
                return 3;

        }
        return -1;
    }
}
